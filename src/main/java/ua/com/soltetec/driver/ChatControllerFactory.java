/*
 * Static-only helper that gets a MapRoutePresenter from DriverFactory.provideMapRoutePresenter and
 * routes the result through Preconditions.checkProvidesNotNull before casting it.
 */
package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import app.route.MapRoutePresenter;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class ChatControllerFactory implements Provider {

  /**
   * The five services are forwarded in the same order as the parameters, so a change to either
   * signature has to be mirrored here.
   */
  public static MapRoutePresenter provideChat(
      DriverFactory component,
      DriverOrderService driverOrderService,
      ProfileService profileService,
      IBroadcast broadcast,
      IDriverSettingsService driverSettingsService,
      ILocationAware locationAware) {
    return (MapRoutePresenter) Preconditions.checkProvidesNotNull(
        component.provideMapRoutePresenter(
            driverOrderService,
            profileService,
            broadcast,
            driverSettingsService,
            locationAware));
  }
}
