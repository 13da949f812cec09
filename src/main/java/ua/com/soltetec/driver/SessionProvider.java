/*
 * Builds a SupportPresenter from seven services, forwarding them in parameter order to
 * DriverFactory.provideSupportPresenter and returning the result after checkProvidesNotNull. The
 * class has no fields, is abstract and declares no get(), so its static method is the entry point.
 * Each call asks the factory again with whatever instances the caller holds.
 */
package ua.com.soltetec.driver;

import app.support.SupportPresenter;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.WordReplacer;

public abstract class SessionProvider implements javax.inject.Provider {
  public static SupportPresenter provideSession(DriverFactory driverFactory,
      DriverOrderService driverOrderService, IBroadcast iBroadcast,
      ProfileService profileService, IDriverSettingsService iDriverSettingsService,
      WordReplacer wordReplacer, ApiSender apiSender, IPreferences iPreferences) {
    // The cast fails with ClassCastException if the value returned through checkProvidesNotNull is not a
    // SupportPresenter.
    return (SupportPresenter) app.di2.Preconditions.checkProvidesNotNull(driverFactory.provideSupportPresenter(driverOrderService, iBroadcast, profileService, iDriverSettingsService, wordReplacer, apiSender, iPreferences));
  }
}
