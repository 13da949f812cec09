package settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.List;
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
import ua.com.soltetec.driver.core.services.IDriverSettingsService.NotificationMode;
import ua.com.soltetec.driver.core.services.IDriverSettingsService.OrderDirection;
import ua.com.soltetec.driver.core.services.IDriverSettingsService.PanelPosition;
import ua.com.soltetec.driver.core.services.IDriverSettingsService.Sound;
import ua.com.soltetec.driver.core.services.SharedPreferencesStore;

/**
 * Each choice the settings screens write (SettingsFragment, MainSettingsFragment, the sound,
 * notification and permission pages) is read back,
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

    @Test
    public void eachSoundAndNotificationSetterWritesTheKeyItsReaderReads() {
        // SoundSettingsFragment switches: the listener writes, the switch is checked from the reader
        // (the same readers gate the order sounds).
        assertKept("setLowPowerMode/isDebugMode", IDriverSettingsService::setLowPowerMode, IDriverSettingsService::isDebugMode, false, true);
        assertKept("setShowSearch/isAccurate", IDriverSettingsService::setShowSearch, IDriverSettingsService::isAccurate, true, false);
        assertKept("setCompactMode/isRecentEnabled", IDriverSettingsService::setCompactMode, IDriverSettingsService::isRecentEnabled, true, false);
        assertKept("setAnimations/isLocationShared", IDriverSettingsService::setAnimations, IDriverSettingsService::isLocationShared, false, true);
        assertKept("setSoundEnabled/isOnline", IDriverSettingsService::setSoundEnabled, IDriverSettingsService::isOnline, false, true);
        assertKept("setShowTips/isNightMode", IDriverSettingsService::setShowTips, IDriverSettingsService::isNightMode, false, true);
        assertKept("setHapticFeedback/isFavoriteEnabled", IDriverSettingsService::setHapticFeedback, IDriverSettingsService::isFavoriteEnabled, false, true);
        assertKept("setKeepScreenOn/isShowTraffic", IDriverSettingsService::setKeepScreenOn, IDriverSettingsService::isShowTraffic, false, true);
        assertKept("setAutoRefresh/isExpanded", IDriverSettingsService::setAutoRefresh, IDriverSettingsService::isExpanded, false, true);
        // Its sound pickers: main sounds from one list, extra sounds from the other.
        List<Sound> main = newService().getRecentItems();
        List<Sound> extra = newService().getHistory();
        assertSound("setEndSound/getEndSound", IDriverSettingsService::setEndSound, IDriverSettingsService::getEndSound, main);
        assertSound("setFinishSound/getCancelSoundValue", IDriverSettingsService::setFinishSound, IDriverSettingsService::getCancelSoundValue, main);
        assertSound("setConfirmSound/getAlertSound", IDriverSettingsService::setConfirmSound, IDriverSettingsService::getAlertSound, main);
        assertSound("setRejectSound/getCompleteSound", IDriverSettingsService::setRejectSound, IDriverSettingsService::getCompleteSound, main);
        assertSound("setCancelSound/getNotificationSound", IDriverSettingsService::setCancelSound, IDriverSettingsService::getNotificationSound, main);
        assertSound("setSuccessSound/getStartSound", IDriverSettingsService::setSuccessSound, IDriverSettingsService::getStartSound, extra);
        assertSound("setNewOrderSound/getNewOrderSound", IDriverSettingsService::setNewOrderSound, IDriverSettingsService::getNewOrderSound, extra);
        assertSound("setErrorSound/getRingtone", IDriverSettingsService::setErrorSound, IDriverSettingsService::getRingtone, extra);
        // NotificationSettingsFragment rows and PermissionsSettingsFragment's switch.
        assertKept("setNotificationMode/getNotificationMode", IDriverSettingsService::setNotificationMode,
                IDriverSettingsService::getNotificationMode, NotificationMode.NEVER, NotificationMode.BACKGROUND);
        assertKept("setOrder/getOrder", IDriverSettingsService::setOrder, IDriverSettingsService::getOrder, OrderDirection.FIRST, OrderDirection.LAST);
        assertKept("setShowAddress/isVibrationEnabled", IDriverSettingsService::setShowAddress, IDriverSettingsService::isVibrationEnabled, true, false);
    }

    /** A sound picked from the list is read back, by name, from a new instance. */
    private void assertSound(String pair, BiConsumer<IDriverSettingsService, Sound> setter,
            Function<IDriverSettingsService, Sound> reader, List<Sound> sounds) {
        assertKept(pair, (settings, name) -> setter.accept(settings, sounds.stream().filter(s -> s.name.equals(name)).findFirst().get()),
                settings -> reader.apply(settings).name, sounds.get(0).name, sounds.get(sounds.size() - 1).name);
    }
}
