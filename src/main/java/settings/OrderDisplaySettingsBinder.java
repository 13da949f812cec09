/*
 * Assigns a given settings service to the order-display settings fragment's package-private field.
 */
package settings;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;

public abstract class OrderDisplaySettingsBinder {
    public static void injectService(OrderDisplaySettingsFragment fragment, IDriverSettingsService settingsService) {
        fragment.settingsService = settingsService;
    }
}
