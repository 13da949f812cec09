package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ProfileService;

/**
 * Builds a PhoneAuthPresenter through the module method providePhoneAuthPresenter.
 */
public abstract class PollingProviderFactory implements Provider<auth.PhoneAuthPresenter> {
  public static auth.PhoneAuthPresenter providePhoneAuthPresenter(DriverFactory instance,
      ProfileService driverService, IDriverSettingsService driverSettingsService,
      IBroadcast broadcast) {
    // checkProvidesNotNull rejects a null result from the module.
    return Preconditions.checkProvidesNotNull(instance.providePhoneAuthPresenter(driverService, driverSettingsService, broadcast));
  }
}
