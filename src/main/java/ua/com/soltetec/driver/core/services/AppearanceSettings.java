/*
 * Declares the settings for app and map themes, language and the device identifier, which
 * IDriverSettingsService extends.
 */
package ua.com.soltetec.driver.core.services;

import androidx.annotation.Nullable;

import ua.com.soltetec.driver.core.Language;
import ua.com.soltetec.driver.core.Theme;

public interface AppearanceSettings {

    Language[] getAvailableLanguages();

    /**
     * A null theme is accepted, and the interface leaves its meaning to the implementation.
     */
    void setAppTheme(@Nullable Theme theme);

    Theme getAppTheme();

    Theme toggleTheme();

    Theme getMapTheme();

    void setMapTheme(@Nullable Theme theme);

    boolean isSystemLanguage();

    Theme[] getAvailableThemes();

    String getDeviceUuid();

    Language getLanguage();

    void setLanguage(Language language);

}
