/*
 * Static setter that assigns BaseActivity3's appSettings field from outside the class, reaching it
 * through package access.
 */
package app.ui;

import ua.com.soltetec.driver.core.services.IDriverSettingsService;

/**
 * Sets the members BaseActivity3 declares for injection; the component calls it for the base and
 * for every subclass it injects.
 */
public abstract class BaseActivity3Injector {
    public static void injectAppSettings(BaseActivity3 instance, IDriverSettingsService appSettings) {
        // This compiles only because the parameter type is assignable to the field's type
        // AppearanceSettings.
        instance.appSettings = appSettings;
    }
}
