/*
 * Checks that every setter of IDriverSettingsService writes where its paired reader looks. It
 * writes through one DriverSettingsService and reads through another built over the same
 * SharedPreferencesStore. Each check goes through assertKept, which writes two different values in
 * turn, so a reader that returns a fixed default can match at most one of them. Enum, language,
 * theme and sound settings are checked with values taken from the service's own lists rather than
 * written out here.
 */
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

    /**
     * One application context and one preference store are shared by every service the test
     * builds, which is what lets a new instance see what an earlier one wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferencesStore preferences = new SharedPreferencesStore(context);

    private IDriverSettingsService newService() {
        // A fresh service on every call, so no instance field can carry a value from the setter to
        // the reader; only the shared store can.
        return new DriverSettingsService(context, preferences, new EventBusBroadcast(EventBus.builder().build()), new Theme(2, "Dark"));
    }

    /**
     * Writes first and reads it back, then writes second and reads again, each step through a new
     * service; the pair label names the setter and reader in a failure. With true then false, a
     * setter that never writes and a reader that always returns false fail on the first read.
     */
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
        assertKept("setPoiAddressFirst/isPoiAddressFirst", IDriverSettingsService::setPoiAddressFirst, IDriverSettingsService::isPoiAddressFirst, true, false);
        assertKept("setOverlayOrdersPosition/isOverlayOrdersPosition", IDriverSettingsService::setOverlayOrdersPosition, IDriverSettingsService::isOverlayOrdersPosition, true, false);
        assertKept("setOverlayCardOrderType/isOverlayCardOrderType", IDriverSettingsService::setOverlayCardOrderType, IDriverSettingsService::isOverlayCardOrderType, true, false);
        assertKept("setNavigationOrdersType/isNavigationOrdersType", IDriverSettingsService::setNavigationOrdersType, IDriverSettingsService::isNavigationOrdersType, true, false);
        assertKept("setListCardOrderType/isListCardOrderType", IDriverSettingsService::setListCardOrderType, IDriverSettingsService::isListCardOrderType, true, false);
        // The last and first constants are written, and they differ whenever PanelPosition has
        // more than one value.
        PanelPosition[] positions = PanelPosition.values();
        assertKept("setPanelPosition/getPanelPosition", IDriverSettingsService::setPanelPosition,
                IDriverSettingsService::getPanelPosition, positions[positions.length - 1], positions[0]);
        // MainSettingsFragment switches: the listener writes, the switch is checked from the reader.
        assertKept("setOverlayOrdersShown/isOverlayOrdersShown", IDriverSettingsService::setOverlayOrdersShown, IDriverSettingsService::isOverlayOrdersShown, true, false);
        assertKept("setQuickLaunchShown/isQuickLaunchShown", IDriverSettingsService::setQuickLaunchShown, IDriverSettingsService::isQuickLaunchShown, true, false);
        assertKept("setArrivingMessageShown/isArrivingMessageShown", IDriverSettingsService::setArrivingMessageShown, IDriverSettingsService::isArrivingMessageShown, true, false);
        // Language (MainSettingsFragment) and themes (SettingsFragment), as the next screen reads them.
        Language[] languages = newService().getAvailableLanguages();
        // A "system" entry is skipped when it comes first, so first is a concrete language; last
        // is the final array entry.
        Language first = languages[0].id.equals("system") ? languages[1] : languages[0];
        Language last = languages[languages.length - 1];
        // The lambda receives an id and maps it back to a Language object: first's id gives first,
        // and any other id gives last. The reader reduces the stored language to its id, so the
        // comparison is on ids, last then first.
        assertKept("setLanguage/getLanguage", (settings, id) -> settings.setLanguage(first.id.equals(id) ? first : last),
                settings -> settings.getLanguage().id, last.id, first.id);
        Theme[] themes = newService().getAvailableThemes();
        // The value handled is an index into the available themes. The reader folds a theme whose
        // id matches themes[0] to 0 and every other theme to 1, so this needs at least two themes
        // and only tells themes[0] from themes[1]. The app theme writes 0 then 1, and the map
        // theme writes 1 then 0.
        assertKept("setAppTheme/getAppTheme", (settings, id) -> settings.setAppTheme(themes[id]),
                settings -> settings.getAppTheme().id == themes[0].id ? 0 : 1, 0, 1);
        assertKept("setMapTheme/getMapTheme", (settings, id) -> settings.setMapTheme(themes[id]),
                settings -> settings.getMapTheme().id == themes[0].id ? 0 : 1, 1, 0);
    }

    @Test
    public void eachSoundAndNotificationSetterWritesTheKeyItsReaderReads() {
        // SoundSettingsFragment switches: the listener writes, the switch is checked from the reader
        // (the same readers gate the order sounds).
        assertKept("setNotificationsEnabled/isNotificationsEnabled", IDriverSettingsService::setNotificationsEnabled, IDriverSettingsService::isNotificationsEnabled, false, true);
        assertKept("setActiveOrderSoundEnabled/isActiveOrderSoundEnabled", IDriverSettingsService::setActiveOrderSoundEnabled, IDriverSettingsService::isActiveOrderSoundEnabled, true, false);
        assertKept("setVibrationEnabled/isVibrationEnabled", IDriverSettingsService::setVibrationEnabled, IDriverSettingsService::isVibrationEnabled, true, false);
        assertKept("setNewOrderSoundEnabled/isNewOrderSoundEnabled", IDriverSettingsService::setNewOrderSoundEnabled, IDriverSettingsService::isNewOrderSoundEnabled, false, true);
        assertKept("setSubOrderSoundEnabled/isSubOrderSoundEnabled", IDriverSettingsService::setSubOrderSoundEnabled, IDriverSettingsService::isSubOrderSoundEnabled, false, true);
        assertKept("setRouteChangedSoundEnabled/isRouteChangedSoundEnabled", IDriverSettingsService::setRouteChangedSoundEnabled, IDriverSettingsService::isRouteChangedSoundEnabled, false, true);
        assertKept("setCommentChangedSoundEnabled/isCommentChangedSoundEnabled", IDriverSettingsService::setCommentChangedSoundEnabled, IDriverSettingsService::isCommentChangedSoundEnabled, false, true);
        assertKept("setTipsChangedSoundEnabled/isTipsChangedSoundEnabled", IDriverSettingsService::setTipsChangedSoundEnabled, IDriverSettingsService::isTipsChangedSoundEnabled, false, true);
        assertKept("setAutoCaptureSoundEnabled/isAutoCaptureSoundEnabled", IDriverSettingsService::setAutoCaptureSoundEnabled, IDriverSettingsService::isAutoCaptureSoundEnabled, false, true);
        // Its sound pickers: main sounds from one list, extra sounds from the other.
        List<Sound> main = newService().getRecentItems();
        List<Sound> extra = newService().getHistory();
        assertSound("setNewOrderTone/getNewOrderTone", IDriverSettingsService::setNewOrderTone, IDriverSettingsService::getNewOrderTone, main);
        assertSound("setSpecialOrderRingtone/getSpecialOrderRingtone", IDriverSettingsService::setSpecialOrderRingtone, IDriverSettingsService::getSpecialOrderRingtone, main);
        assertSound("setRouteChangedTone/getRouteChangedTone", IDriverSettingsService::setRouteChangedTone, IDriverSettingsService::getRouteChangedTone, main);
        assertSound("setCommentChangedTone/getCommentChangedTone", IDriverSettingsService::setCommentChangedTone, IDriverSettingsService::getCommentChangedTone, main);
        assertSound("setTipsChangedTone/getTipsChangedTone", IDriverSettingsService::setTipsChangedTone, IDriverSettingsService::getTipsChangedTone, main);
        assertSound("setNewAutoCaptureOrderRingtone/getNewAutoCaptureOrderRingtone", IDriverSettingsService::setNewAutoCaptureOrderRingtone, IDriverSettingsService::getNewAutoCaptureOrderRingtone, extra);
        assertSound("setReminderTone/getReminderTone", IDriverSettingsService::setReminderTone, IDriverSettingsService::getReminderTone, extra);
        assertSound("setAlertTone/getAlertTone", IDriverSettingsService::setAlertTone, IDriverSettingsService::getAlertTone, extra);
        // NotificationSettingsFragment rows and PermissionsSettingsFragment's switch.
        assertKept("setNotificationMode/getNotificationMode", IDriverSettingsService::setNotificationMode,
                IDriverSettingsService::getNotificationMode, NotificationMode.NEVER, NotificationMode.BACKGROUND);
        // Two different OrderDirection constants, FIRST then LAST, as with the notification modes
        // above.
        assertKept("setNotifySectorsPointSettings/getNotifySectorsPointSettings", IDriverSettingsService::setNotifySectorsPointSettings, IDriverSettingsService::getNotifySectorsPointSettings, OrderDirection.FIRST, OrderDirection.LAST);
        assertKept("setPermissionNotificationShown/isPermissionNotificationShown", IDriverSettingsService::setPermissionNotificationShown, IDriverSettingsService::isPermissionNotificationShown, true, false);
    }

    /** A sound picked from the list is read back, by name, from a new instance. */
    private void assertSound(String pair, BiConsumer<IDriverSettingsService, Sound> setter,
            Function<IDriverSettingsService, Sound> reader, List<Sound> sounds) {
        // assertKept works on names here. The setter finds the first Sound in the list with that
        // name and passes it on, and the reader reduces the stored Sound to its name. The first
        // and last names are written; with a one-entry list both writes carry the same name, and
        // the check can no longer tell a kept value from a fixed default. findFirst().get() always
        // finds a match, because both names come from the list itself.
        assertKept(pair, (settings, name) -> setter.accept(settings, sounds.stream().filter(s -> s.name.equals(name)).findFirst().get()),
                settings -> reader.apply(settings).name, sounds.get(0).name, sounds.get(sounds.size() - 1).name);
    }
}
