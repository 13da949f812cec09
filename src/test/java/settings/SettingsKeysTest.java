package settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.function.BiConsumer;
import java.util.function.Function;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ua.com.soltetec.driver.core.Language;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.core.services.DriverSettingsService;
import ua.com.soltetec.driver.core.services.EventBusBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.IDriverSettingsService.PanelPosition;
import ua.com.soltetec.driver.core.services.SharedPreferencesStore;

/**
 * Each choice the settings screens write (SettingsFragment, MainSettingsFragment) is read back,
 * by a new instance as on the next start, through the reader the same screen shows it with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsKeysTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesStore preferences = new SharedPreferencesStore(context);

    private IDriverSettingsService newService() {
        return new DriverSettingsService(context, preferences, new EventBusBroadcast(EventBus.builder().build()), new Theme(2, "Dark"));
    }

    private <T> void assertKept(String pair, BiConsumer<IDriverSettingsService, T> setter,
            Function<IDriverSettingsService, T> reader, T first, T second) {
        setter.accept(newService(), first);
        assertEquals(pair, first, reader.apply(newService()));
        setter.accept(newService(), second);
        assertEquals(pair, second, reader.apply(newService()));
    }

    @Test
    public void eachSettingsScreenSetterWritesTheKeyItsReaderReads() {
        // SettingsFragment rows: apply* writes, bind*Row reads.
        assertKept("setRoundTrip/isVibrating", IDriverSettingsService::setRoundTrip, IDriverSettingsService::isVibrating, true, false);
        assertKept("setAutoSwitch/isLocked", IDriverSettingsService::setAutoSwitch, IDriverSettingsService::isLocked, true, false);
        assertKept("setShowPrice/isMuted", IDriverSettingsService::setShowPrice, IDriverSettingsService::isMuted, true, false);
        assertKept("setShowHints/isConnected", IDriverSettingsService::setShowHints, IDriverSettingsService::isConnected, true, false);
        assertKept("setAutoAccept/isBusy", IDriverSettingsService::setAutoAccept, IDriverSettingsService::isBusy, true, false);
        PanelPosition[] positions = PanelPosition.values();
        assertKept("setPanelPosition/getPanelPosition", IDriverSettingsService::setPanelPosition,
                IDriverSettingsService::getPanelPosition, positions[positions.length - 1], positions[0]);
        // MainSettingsFragment switches: the listener writes, the switch is checked from the reader.
        assertKept("setGpsEnabled/isVisible", IDriverSettingsService::setGpsEnabled, IDriverSettingsService::isVisible, true, false);
        assertKept("setShowMap/isSoundOn", IDriverSettingsService::setShowMap, IDriverSettingsService::isSoundOn, true, false);
        assertKept("setWakeLock/isHighlighted", IDriverSettingsService::setWakeLock, IDriverSettingsService::isHighlighted, true, false);
        // Language (MainSettingsFragment) and themes (SettingsFragment), as the next screen reads them.
        Language[] languages = newService().getAvailableLanguages();
        Language first = languages[0].id.equals("system") ? languages[1] : languages[0];
        Language last = languages[languages.length - 1];
        assertKept("setLanguage/getLanguage2", (settings, id) -> settings.setLanguage(first.id.equals(id) ? first : last),
                settings -> settings.getLanguage2().id, last.id, first.id);
        Theme[] themes = newService().getAvailableThemes();
        assertKept("setNightTheme/getDefaultTheme", (settings, id) -> settings.setNightTheme(themes[id]),
                settings -> settings.getDefaultTheme().id == themes[0].id ? 0 : 1, 0, 1);
        assertKept("setSelectedTheme/getSelectedTheme", (settings, id) -> settings.setSelectedTheme(themes[id]),
                settings -> settings.getSelectedTheme().id == themes[0].id ? 0 : 1, 1, 0);
    }
}
