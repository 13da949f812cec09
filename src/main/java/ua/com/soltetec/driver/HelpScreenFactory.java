/*
 * Static-only helper that gets a SupportPresenter from DriverFactory.provideHelpPresenter, passing
 * the preferences, the profile service and the driver settings service in that order.
 */
package ua.com.soltetec.driver;

import app.di2.Preconditions;
import javax.inject.Provider;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.help.SupportPresenter;

public abstract class HelpScreenFactory implements Provider {

  /**
   * The class is abstract and declares no get(), so this static method is the only way to use it.
   */
  public static SupportPresenter provideHelp(
      DriverFactory component,
      IPreferences preferences,
      ProfileService profileService,
      IDriverSettingsService driverSettingsService) {
    // Null result from the module is checked by checkProvidesNotNull before it is cast and returned.
    return (SupportPresenter) Preconditions.checkProvidesNotNull(
        component.provideHelpPresenter(preferences, profileService, driverSettingsService));
  }
}
