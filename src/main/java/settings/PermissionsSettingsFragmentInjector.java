/*
 * Static setters that put the broadcast service, the preferences store and the settings service
 * into a PermissionsSettingsFragment's package-visible fields, which the fragment reads from
 * onViewCreated and its permission callbacks, so they must be set before the view is created.
 */
package settings;

import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IPreferences;

public abstract class PermissionsSettingsFragmentInjector {

    public static void injectBroadcast(PermissionsSettingsFragment fragment, IBroadcast broadcast) {
        fragment.broadcast2 = broadcast;
    }

    public static void injectPreferences(PermissionsSettingsFragment fragment, IPreferences preferences) {
        fragment.preferences = preferences;
    }

    public static void injectSettingsService(PermissionsSettingsFragment fragment, IDriverSettingsService driverSettingsService) {
        fragment.settingsService = driverSettingsService;
    }
}
