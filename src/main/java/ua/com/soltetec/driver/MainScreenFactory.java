/*
 * Static-only helper that builds the DriverMainPresenter by passing ten services to
 * DriverFactory.provideDriverMainPresenter and routing the result through
 * Preconditions.checkProvidesNotNull before casting it. The class is abstract and has no get(), so
 * callers use provideMain directly.
 */
package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.DriverMainPresenter;

public abstract class MainScreenFactory implements Provider {

  public static DriverMainPresenter provideMain(
      DriverFactory component,
      ProfileService profileService,
      OrderService orderService,
      DriverOrderService driverOrderService,
      ILocationAware locationAware,
      IBroadcast broadcast,
      IPreferences preferences,
      IDriverSettingsService driverSettingsService,
      ApiSender apiSender,
      FilterService filterService,
      PlaybackController player) {
    // Arguments are forwarded in the same order as the parameters. Several of them are interfaces
    // of different types, so a change to either signature has to be mirrored here position by
    // position.
    return (DriverMainPresenter) Preconditions.checkProvidesNotNull(
        component.provideDriverMainPresenter(
            profileService,
            orderService,
            driverOrderService,
            locationAware,
            broadcast,
            preferences,
            driverSettingsService,
            apiSender,
            filterService,
            player));
  }
}
