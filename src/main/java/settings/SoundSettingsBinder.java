/*
 * Assigns a given settings service to the sound settings fragment's package-private field.
 */
package settings;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;

public abstract class SoundSettingsBinder {
    public static void injectService(SoundSettingsFragment fragment, IDriverSettingsService settingsService) {
        fragment.settingsService = settingsService;
    }
}
