package ua.com.soltetec.driver.core.services;

import androidx.annotation.Nullable;

import ua.com.soltetec.driver.core.Language;
import ua.com.soltetec.driver.core.Theme;

/**
 * Language and theme settings; the nullable theme setters accept null.
 */
public interface AppearanceSettings {

    Language[] getAvailableLanguages();

    void setNightTheme(@Nullable Theme selectedNightTheme);

    Theme getDefaultTheme();

    Theme getSystemTheme();

    Theme getSelectedTheme();

    void setSelectedTheme(@Nullable Theme selectedTheme);

    boolean isNightModeEnabled();

    Theme[] getAvailableThemes();

    String getThemeName();

    Language getLanguage2();

    void setLanguage(Language language);

}
