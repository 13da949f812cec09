/*
 * Provides a static setter that places an IDriverSettingsService into a
 * NotificationSettingsFragment's package-private settingsService field.
 */
package settings;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;

public abstract class ServiceInjector {
    public static void injectSettingsService(NotificationSettingsFragment injectee, IDriverSettingsService settingsService) {
        injectee.settingsService = settingsService;
    }
}
