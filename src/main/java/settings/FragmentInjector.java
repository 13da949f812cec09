/*
 * Provides static setters that place an IDriverSettingsService and an IBroadcast into a
 * SettingsFragment's package-private fields, with no null checks, so those fields hold whatever is
 * passed.
 */
package settings;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;

public abstract class FragmentInjector {
  public static void injectSettingsService(SettingsFragment injectee, IDriverSettingsService settingsService) {
    injectee.settingsService = settingsService;
  }

  public static void injectBroadcast(SettingsFragment injectee, IBroadcast broadcast) {
    injectee.broadcastService = broadcast;
  }
}
