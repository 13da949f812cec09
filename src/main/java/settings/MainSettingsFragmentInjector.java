/*
 * Static setters that put the settings service and the profile service into a
 * MainSettingsFragment's package-visible fields; they must run before the fragment's view setup
 * reads those fields.
 */
package settings;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class MainSettingsFragmentInjector {

    public static void injectCountryProvider(MainSettingsFragment fragment, ProfileService profileService) {
        fragment.countryProvider = profileService;
    }

    public static void injectSettingsService(MainSettingsFragment fragment, IDriverSettingsService driverSettingsService) {
        fragment.settingsService = driverSettingsService;
    }
}
