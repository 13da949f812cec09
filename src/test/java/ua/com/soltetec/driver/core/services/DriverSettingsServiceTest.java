/*
 * Builds the settings service over the Robolectric application's shared preferences with a private
 * event bus and a default theme, and checks persistence by writing through one instance and
 * reading through a new one. newService() is called several times per test; every instance wraps
 * the same preferences store, so a later instance sees what an earlier one wrote. The resource
 * tests check the counts and defaults read from raw resources and that a changed choice survives
 * into a new instance.
 */
package ua.com.soltetec.driver.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ua.com.soltetec.driver.core.SoundChannel;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.core.services.IDriverSettingsService.AddressDisplayMode;
import ua.com.soltetec.driver.core.services.IDriverSettingsService.Sound;

/**
 * The settings service as the app builds it: lists from the raw resources, and every value read
 * back under the preference key it was written to, also by a new instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriverSettingsServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One store shared by every service a test creates; that sharing is what the read-back checks
     * rely on.
     */
    private final IPreferences preferences = new SharedPreferencesStore(context);

    private DriverSettingsService newService() {
        // Theme(2, "Dark") is the default given at first start, which is why getAppTheme reports
        // id 2 and that name.
        return new DriverSettingsService(context, preferences, new EventBusBroadcast(EventBus.builder().build()), new Theme(2, "Dark"));
    }

    @Test
    public void languagesThemesAndNavigatorsComeFromRawResources() {
        DriverSettingsService settings = newService();
        assertEquals("en", settings.getLanguage().id);
        // Five languages and two themes are in the raw resources; changing those files changes
        // these counts.
        assertEquals(5, settings.getAvailableLanguages().length);
        assertEquals(2, settings.getAvailableThemes().length);
        // The default theme given at first start is stored and selected.
        assertEquals(2, settings.getAppTheme().id);
        assertEquals("Dark", settings.getAppTheme().name);
        // With no navigator chosen, the first entry is the default one.
        assertEquals("default", settings.getNavigator().packageName);
        // Index 1 of the navigator list is chosen and then read through a new instance, proving it
        // was stored, not only held in memory.
        settings.setNavigator(settings.getNavigators()[1]);
        assertEquals("com.waze", newService().getNavigator().packageName);
    }

    @Test
    public void deviceUuidIsMadeOnceAndKept() {
        String uuid = newService().getDeviceUuid();
        assertNotNull(uuid);
        // 36 is the length of a canonical UUID string, 32 hex digits plus 4 hyphens.
        assertEquals(36, uuid.length());
        // A second instance returns the same value, so the UUID is generated once and stored, not
        // made per instance.
        assertEquals(uuid, newService().getDeviceUuid());
    }

    @Test
    public void valuesAreReadBackUnderTheKeyTheyWereWrittenTo() {
        DriverSettingsService settings = newService();
        settings.setQuickLaunchPosition(120, 340);
        settings.setDonationsAvailable(true);
        settings.setNotificationsEnabled(false);
        settings.setPermissionNotificationShown(false);
        settings.setFirstCardAddressMode(AddressDisplayMode.SECTOR_ONLY);
        settings.setLastCardAddressMode(AddressDisplayMode.ADDRESS);
        settings.setFirstDetailAddressMode(AddressDisplayMode.SECTOR_AND_ADDRESS);
        settings.setLastDetailAddressMode(AddressDisplayMode.SECTOR_ONLY);
        settings.setNotifySectorsOrderPointSettings(false, true, true);
        settings.setSoundChannel(SoundChannel.ALARM);
        settings.setActiveOrderSoundEnabled(true);

        IDriverSettingsService again = newService();
        assertEquals(120, again.getQuickLaunchX());
        assertEquals(340, again.getQuickLaunchY());
        assertTrue(again.isDonationsAvailable());
        // Checks the raw preference key as well, so the stored key name itself is pinned.
        assertTrue(preferences.getBoolean("donations_available"));
        assertFalse(again.isNotificationsEnabled());
        assertFalse(again.isPermissionNotificationShown());
        assertEquals(AddressDisplayMode.SECTOR_ONLY, again.getFirstCardAddressMode());
        assertEquals(AddressDisplayMode.ADDRESS, again.getLastCardAddressMode());
        assertEquals(AddressDisplayMode.SECTOR_AND_ADDRESS, again.getFirstDetailAddressMode());
        assertEquals(AddressDisplayMode.SECTOR_ONLY, again.getLastDetailAddressMode());
        IDriverSettingsService.NotifySectorOrders notify = again.getNotifySectorsOrderPointSettings();
        assertFalse(notify.matchFilters);
        assertTrue(notify.notMatchFilters);
        assertTrue(notify.onTime);
        assertEquals(SoundChannel.ALARM, again.getSoundChannel());
        assertTrue(again.isActiveOrderSoundEnabled());
    }

    @Test
    public void tonesAreKeptByNameAndFallBackToTheirDefaults() {
        DriverSettingsService settings = newService();
        assertEquals("Argon", settings.getAlertTone().name);
        assertEquals("Oberon", settings.getNewOrderTone().name);
        // Ten recent items and eleven history entries come from the raw resources.
        assertEquals(10, settings.getRecentItems().size());
        assertEquals(11, settings.getHistory().size());

        Sound krypton = null;
        // History entries come back as Object and are cast to Sound; krypton stays null if no
        // entry has that name.
        for (Object item : settings.getHistory()) {
            if ("Krypton".equals(((Sound) item).name)) krypton = (Sound) item;
        }
        settings.setAlertTone(krypton);
        // Read through a new instance, the tone is found again by its name.
        assertEquals("Krypton", newService().getAlertTone().name);
    }
}
