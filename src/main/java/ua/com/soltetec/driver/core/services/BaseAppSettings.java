/*
 * Holds the app's language, theme and device id, backed by an IPreferences store. The constructor
 * fills in missing preferences, builds the shared language and theme arrays from the raw JSON
 * resources, and then picks the current entries whose ids match the stored ones. setLanguage
 * repeats that rebuild, so display names follow the newly chosen language. Theme changes are
 * announced on the broadcast bus. The arrays are static, so when any instance rebuilds them, every
 * instance returns the new arrays from getAvailableLanguages and getAvailableThemes.
 */
package ua.com.soltetec.driver.core.services;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import events.MapThemeChangedEvent;
import events.TariffChangedEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Language;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.utils.RawResourceReader;

public abstract class BaseAppSettings implements AppearanceSettings {
    /**
     * Generated once per install: a random UUID is written to preferences on the first run and
     * read back on later runs, so it stays the same across launches until the preference is
     * removed.
     */
    private final String deviceUuid;

    private static Language[] languages;
    private Language currentLanguage;

    private static Theme[] themes;
    private Theme currentTheme;

    protected final IPreferences preferences;
    protected final IBroadcast broadcast;
    protected Context context;

    public BaseAppSettings(Context context, IPreferences preferences, IBroadcast broadcast, Theme defaultTheme) {
        this.context = context;
        this.preferences = preferences;
        this.broadcast = broadcast;

        // A stored 0 is treated as "no theme chosen yet" and is replaced by the caller's default
        // theme id.
        if (preferences.getInt("app_theme") == 0) {
            preferences.putInt("app_theme", defaultTheme.id);
        }

        if (preferences.getString("device_uuid") == null) {
            String UUID = java.util.UUID.randomUUID().toString();
            preferences.putString("device_uuid", UUID);
            deviceUuid = UUID;
        } else {
            deviceUuid = preferences.getString("device_uuid");
        }

        // Order matters: the arrays must exist before selectTheme and selectLanguage scan them,
        // and loadLanguagesAndThemes also settles "app_language", which selectLanguage reads.
        loadLanguagesAndThemes();
        selectTheme();
        selectLanguage();
    }

    /**
     * Returns the language code of the device's first system locale if it appears as an "id" in
     * the raw languages list, otherwise "en"; a JSON parse failure also gives "en". For example, a
     * locale "de" that is not listed gives "en".
     */
    private String detectSystemLanguage() {
        boolean allowedLanguage = false;
        String language;

        try {
            JSONArray data = new JSONArray(RawResourceReader.readRawResource(context, R.raw.languages));

            language = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();

            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);

                if (item.getString("id").equals(language)) {
                    allowedLanguage = true;
                }
            }

            if (allowedLanguage)
                return language;
        } catch (JSONException ignored) {
        }

        return "en";
    }

    private void loadLanguagesAndThemes() {
        try {
            JSONArray data = new JSONArray(RawResourceReader.readRawResource(context, R.raw.languages));
            languages = new Language[data.length()];

            // With no stored language, the app starts out following the system language.
            if (TextUtils.isEmpty(preferences.getString("app_language"))) {
                preferences.putBoolean("app_system_language", true);
                preferences.putString("app_language", detectSystemLanguage());
            }

            // While following the system, the stored code is refreshed on every load, so a changed
            // device locale is picked up.
            if (preferences.getBoolean("app_system_language")) {
                preferences.putString("app_language", detectSystemLanguage());
            }

            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);

                // Each display name comes from the key "name_" plus the current app language, e.g.
                // "name_en" for "en". If any entry lacks that key, the catch below replaces the
                // whole list with English only.
                languages[i] = new Language(
                        item.getString("id"),
                        item.getString("name_" + preferences.getString("app_language")));
            }
        } catch (JSONException ignored) {
            // A malformed or incomplete file leaves exactly one language, so selectLanguage can
            // match only "en".
            languages = new Language[] {
                    new Language("en", "English")
            };
        }

        try {
            JSONArray data = new JSONArray(RawResourceReader.readRawResource(context, R.raw.themes));
            themes = new Theme[data.length()];

            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);

                // Unlike languages, themes fall back per entry to "name_en" when the localized
                // name is missing; only a failure outside that fallback, such as a missing "id",
                // replaces the whole list with a single theme 1.
                try {
                    themes[i] = new Theme(
                           item.getInt("id"),
                            item.getString("name_" + preferences.getString("app_language")));
                } catch (JSONException e) {
                    themes[i] = new Theme(
                            item.getInt("id"),
                            item.getString("name_en"));
                }
            }
        } catch (JSONException ignored) {
            themes = new Theme[] {
                    new Theme(1, "Light")
            };
        }
    }

    /**
     * When no id matches, currentLanguage keeps its previous value, which is null at construction.
     */
    private void selectLanguage() {
        for (Language language : languages) {
            if (language.id.equals(preferences.getString("app_language"))) {
                currentLanguage = language;
                break;
            }
        }
    }

    /**
     * When no id matches, currentTheme keeps its previous value, which is null at construction.
     */
    private void selectTheme() {
        for (Theme theme : themes) {
            if (theme.id == preferences.getInt("app_theme")) {
                currentTheme = theme;
                break;
            }
        }
    }

    @Override
    public Theme getAppTheme() {
        return currentTheme;
    }

    @Override
    public Theme getMapTheme() {
        // Reads a Theme saved as JSON; without a saved one it returns the current app theme.
        return preferences.getObject("map_theme", Theme.class, getAppTheme());
    }

    @Override
    public void setMapTheme(Theme theme) {
        // Stored as JSON under its own key, separate from the "app_theme" id.
        preferences.putObject("map_theme", theme);
        broadcast.post(new MapThemeChangedEvent());
    }

    @Override
    public Theme[] getAvailableThemes() {
        return themes;
    }

    @Override
    public Language getLanguage() {
        return currentLanguage;
    }

    @Override
    public void setLanguage(Language language) {
        // The pseudo id "system" switches on following the device locale; the stored code becomes
        // the detected language, not "system".
        if (language.id.equals("system")) {
            preferences.putBoolean("app_system_language", true);
            preferences.putString("app_language", detectSystemLanguage());
        } else {
            preferences.putString("app_language", language.id);
            preferences.putBoolean("app_system_language", false);
        }

        // Rebuilding reloads display names in the new language and replaces the Language and Theme
        // objects, so both current selections are picked again from the new arrays.
        loadLanguagesAndThemes();
        selectLanguage();
        selectTheme();
    }

    @Override
    public boolean isSystemLanguage() {
        return preferences.getBoolean("app_system_language");
    }

    @Override
    public void setAppTheme(Theme theme) {
        // Setting the app theme also overwrites the saved map theme with it, so a map theme chosen
        // earlier is replaced; the event posted here is TariffChangedEvent.
        preferences.putInt("app_theme", theme.id);
        selectTheme();
        preferences.putObject("map_theme", getAppTheme());
        broadcast.post(new TariffChangedEvent());
    }

    @Override
    public Theme toggleTheme() {
        // Switches to the first available theme whose id differs from the current one. With two
        // themes this alternates between them; with one theme nothing changes and the current
        // theme is returned.
        for (Theme th : getAvailableThemes()) {
            if (currentTheme.id != th.id) {
                setAppTheme(th);
                return th;
            }
        }
        return currentTheme;
    }

    @Override
    public String getDeviceUuid() {
        return deviceUuid;
    }

    @Override
    public Language[] getAvailableLanguages() {
        return languages;
    }

}
