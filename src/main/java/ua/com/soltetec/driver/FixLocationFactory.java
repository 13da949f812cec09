package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.fixLocation.FixLocationPresenter;

/**
 * Static factory for the fix-location presenter; the class is never instantiated, it only groups
 * the provide method.
 */
public abstract class FixLocationFactory implements Provider {

  public static FixLocationPresenter provideFixLocation(
      DriverFactory component,
      OrderService orderService,
      IDriverSettingsService driverSettingsService,
      ProfileService profileService,
      ILocationAware locationAware) {
    // The module's result goes through Preconditions.checkProvidesNotNull before the cast, so a null from
    // DriverFactory is caught here rather than later in the screen.
    return (FixLocationPresenter) Preconditions.checkProvidesNotNull(
        component.provideFixLocationPresenter(orderService, driverSettingsService, profileService,
            locationAware));
  }
}
