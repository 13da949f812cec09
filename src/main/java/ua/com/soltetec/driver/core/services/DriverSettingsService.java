/*
 * Stores the driver app's settings in an IPreferences key-value store, mostly as one getter and
 * one setter per key, and each getter supplies its own default when the key is absent. The
 * navigator list is built from a raw JSON resource using names in the current language, and the
 * selected navigator is found by the package name kept under "navigator_package". Each sound
 * setting is looked up by name in one of two fixed catalogs, notification sounds or ringtones, and
 * cached in a field. Sound setters update that cache and the store together. The constructor loads
 * navigators, migrates any old stored Navigator and then selects one, and that order matters
 * because selection scans the loaded list.
 */
package ua.com.soltetec.driver.core.services;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.Language;
import ua.com.soltetec.driver.core.Navigator;
import ua.com.soltetec.driver.core.Place;
import ua.com.soltetec.driver.core.SoundChannel;
import ua.com.soltetec.driver.core.Theme;
import ua.com.soltetec.driver.utils.RawResourceReader;

/**
 * The context, preferences, getLanguage and super.setLanguage members used here are inherited from
 * BaseAppSettings; the other settings are plain reads and writes on preferences.
 */
public class DriverSettingsService extends BaseAppSettings implements IDriverSettingsService {
    /**
     * Static, so every instance shares one array and each rebuild replaces it for all of them. It
     * stays null until a resource parse succeeds.
     */
    private static Navigator[] navigators;
    /**
     * Set by selectNavigator or setNavigator. It stays null when no loaded entry matches the
     * stored package, and getNavigator then falls back to the first entry.
     */
    private Navigator navigator;
    /**
     * Caches for the resolved sounds. Each one is null until its getter first reads preferences or
     * its setter runs.
     */
    private Sound newOrderTone, specialOrderTone, newAutoCaptureOrderTone, alertTone, reminderTone, tipsChangedTone, commentChangedTone, routeChangedTone;
    /**
     * Lazily built name-to-Sound maps. They are raw Maps, so every lookup below casts to Sound,
     * and each key equals the Sound's name so a stored name can be looked up directly.
     */
    private Map notificationSounds = null;
    private Map ringtones = null;

    private boolean activeOrderSoundEnabled;

    public DriverSettingsService(Context context, IPreferences preferences, IBroadcast broadcast, Theme lightTheme) {
        super(context, preferences, broadcast, lightTheme);
        // Cached here and updated only through setActiveOrderSoundEnabled, so a write to
        // "sound_active_order" made elsewhere is not seen until the next construction.
        activeOrderSoundEnabled = this.preferences.getBoolean("sound_active_order", false);
        // Writes "default" only when no package is stored yet, so selectNavigator always compares
        // against a non-null string. A migrated value below overwrites it.
        String navigatorPackage = this.preferences.getString("navigator_package");
        if (navigatorPackage == null) {
            this.preferences.putString("navigator_package", "default");
        }
        // Must run before selectNavigator, which iterates the navigators array and would throw
        // NullPointerException on a null array.
        loadLanguagesAndThemes();
        // Migrate a stored Navigator object to the package-name setting
        Navigator oldNavigator = this.preferences.getObject("navigator", Navigator.class, null);
        if (oldNavigator != null) {
            this.preferences.putObject("navigator", null);
            this.preferences.putString("navigator_package", oldNavigator.packageName);
        }
        // Runs after the migration so it matches against the migrated package name.
        selectNavigator();
    }

    private void loadLanguagesAndThemes() {
        try {
            // The resource text must be a JSON array of objects, each with "package_name" and a
            // "name_" + language id entry. "name_en" is needed as the fallback.
            JSONArray navigatorsConfig = new JSONArray(RawResourceReader.readRawResource(context, R.raw.navigators));
            // The array is allocated at full length before any item is read, so an exception part
            // way through leaves the remaining slots null.
            navigators = new Navigator[navigatorsConfig.length()];
            for (int i = 0; i < navigatorsConfig.length(); i++) {
                JSONObject itemConfig = navigatorsConfig.getJSONObject(i);
                try {
                    // getString throws JSONException for a missing key, and that is what triggers
                    // the English fallback. If the language has no localized name, the entry is
                    // created from "name_en" instead.
                    navigators[i] = new Navigator(itemConfig.getString("name_" +
                            getLanguage().id), itemConfig.getString("package_name"));
                } catch (JSONException ex) {
                    // If "name_en" or "package_name" is also missing, this exception escapes to
                    // the outer catch and ends the loop.
                    navigators[i] = new Navigator(itemConfig.getString("name_en"), itemConfig.getString("package_name"));
                }
            }
        } catch (JSONException ex) {

        }
    }

    /**
     * Builds the ten notification sounds once per instance. Each maps a display name to a raw
     * resource looked up by name at build time.
     */
    private Map getNotificationSounds() {
        if (notificationSounds == null) {
            notificationSounds = new HashMap();
            notificationSounds.put("Luna", new Sound("Luna", getRawResourceId("notification_1")));
            notificationSounds.put("Oberon", new Sound("Oberon", getRawResourceId("notification_2")));
            notificationSounds.put("Phobos", new Sound("Phobos", getRawResourceId("notification_3")));
            notificationSounds.put("Pyxis", new Sound("Pyxis", getRawResourceId("notification_4")));
            notificationSounds.put("Sedna", new Sound("Sedna", getRawResourceId("notification_5")));
            notificationSounds.put("Titania", new Sound("Titania", getRawResourceId("notification_6")));
            notificationSounds.put("Triton", new Sound("Triton", getRawResourceId("notification_7")));
            notificationSounds.put("Umbriel", new Sound("Umbriel", getRawResourceId("notification_8")));
            notificationSounds.put("Atria", new Sound("Atria", getRawResourceId("notification_9")));
            notificationSounds.put("Dione", new Sound("Dione", getRawResourceId("notification_10")));
        }
        return notificationSounds;
    }

    /**
     * Resources.getIdentifier returns 0 when no raw resource has that name, so a missing file
     * gives a Sound with id 0 rather than an exception.
     */
    private int getRawResourceId(String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    /**
     * Builds the eleven ringtones once per instance, in the same way as getNotificationSounds.
     */
    private Map getRingtones() {
        if (ringtones == null) {
            ringtones = new HashMap();
            ringtones.put("Bell", new Sound("Bell", getRawResourceId("ringtone_0")));
            ringtones.put("Argon", new Sound("Argon", getRawResourceId("ringtone_1")));
            ringtones.put("Awaken", new Sound("Awaken", getRawResourceId("ringtone_2")));
            ringtones.put("Bounce", new Sound("Bounce", getRawResourceId("ringtone_3")));
            ringtones.put("Carbon", new Sound("Carbon", getRawResourceId("ringtone_4")));
            ringtones.put("Drip", new Sound("Drip", getRawResourceId("ringtone_5")));
            ringtones.put("Gallop", new Sound("Gallop", getRawResourceId("ringtone_6")));
            ringtones.put("Helium", new Sound("Helium", getRawResourceId("ringtone_7")));
            ringtones.put("Krypton", new Sound("Krypton", getRawResourceId("ringtone_8")));
            ringtones.put("Neon", new Sound("Neon", getRawResourceId("ringtone_9")));
            ringtones.put("Nudge", new Sound("Nudge", getRawResourceId("ringtone_10")));
        }
        return ringtones;
    }

    /**
     * Reads the stored package on each iteration and takes the first entry whose packageName
     * equals it. With no match the navigator field keeps its previous value, so after setLanguage
     * it can still point to an object from the old array.
     */
    private void selectNavigator() {
        for (Navigator n : navigators) {
            if (n.packageName.equals(preferences.getString("navigator_package"))) {
                this.navigator = n;
                break;
            }
        }
    }

    @Override
    public boolean isPermissionNotificationShown() {
        return preferences.getBoolean("show_permission_notification", true);
    }

    @Override
    public void setDonationsAvailable(boolean available) {
        preferences.putBoolean("donations_available", available);
    }

    /**
     * Resolves the stored Sound by its name against the current ringtone catalog, so the returned
     * instance carries the resource id computed now rather than the stored one. For example, a
     * stored "Nudge" returns the catalog's Nudge, while an unknown name makes get return null and
     * falls back to "Bell".
     */
    @Override
    public Sound getNewAutoCaptureOrderRingtone() {
        if (newAutoCaptureOrderTone == null) {
            try {
                Sound selectedItem = preferences.getObject("new_auto_capture_order_ringtone", Sound.class, (Sound) getRingtones().get("Bell"));
                newAutoCaptureOrderTone = (Sound) getRingtones().get(selectedItem.name);
                if (newAutoCaptureOrderTone == null) {
                    newAutoCaptureOrderTone = (Sound) getRingtones().get("Bell");
                }
            } catch (Exception ex) {
                newAutoCaptureOrderTone = (Sound) getRingtones().get("Bell");
            }
        }
        return newAutoCaptureOrderTone;
    }

    @Override
    public int getQuickLaunchY() {
        return preferences.getInt("ql_posY", 0);
    }

    @Override
    public void setTipsChangedSoundEnabled(boolean enabled) {
        preferences.putBoolean("sound_tips_changed_order", enabled);
    }

    @Override
    public int getQuickLaunchX() {
        return preferences.getInt("ql_posX", 0);
    }

    @Override
    public void setArrivalPlace(Place place) {
        preferences.putObject("arrival_place", place);
    }

    /**
     * Caches the given object as is, with no catalog lookup, so getNewOrderTone returns this exact
     * instance until a new service is built. The other tone setters behave the same way.
     */
    @Override
    public void setNewOrderTone(Sound tone) {
        newOrderTone = tone;
        preferences.putObject("new_order_tone", tone);
    }

    @Override
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        // Only the package name is persisted, and a null argument throws NullPointerException
        // here.
        preferences.putString("navigator_package", navigator.packageName);
    }

    /**
     * Uses the same lookup and fallback steps as getNewAutoCaptureOrderRingtone, but against the
     * notification catalog with "Oberon" as the default.
     */
    @Override
    public Sound getNewOrderTone() {
        if (newOrderTone == null) {
            try {
                Sound selectedItem = preferences.getObject("new_order_tone", Sound.class, (Sound) getNotificationSounds().get("Oberon"));
                newOrderTone = (Sound) getNotificationSounds().get(selectedItem.name);
                if (newOrderTone == null) {
                    newOrderTone = (Sound) getNotificationSounds().get("Oberon");
                }
            } catch (Exception ex) {
                newOrderTone = (Sound) getNotificationSounds().get("Oberon");
            }
        }
        return newOrderTone;
    }

    @Override
    public void setPanelPosition(PanelPosition position) {
        // The panel position is stored by ordinal, so reordering PanelPosition constants changes
        // what stored values mean.
        preferences.putInt("map_position", position.ordinal());
    }

    @Override
    public void setVibrationEnabled(boolean enabled) {
        preferences.putBoolean("vibration_enabled", enabled);
    }

    /**
     * Resolves from the notification catalog and defaults to "Titania".
     */
    @Override
    public Sound getRouteChangedTone() {
        if (routeChangedTone == null) {
            try {
                Sound selectedItem = preferences.getObject("route_changed_tone", Sound.class, (Sound) getNotificationSounds().get("Titania"));
                routeChangedTone = (Sound) getNotificationSounds().get(selectedItem.name);
                if (routeChangedTone == null) {
                    routeChangedTone = (Sound) getNotificationSounds().get("Titania");
                }
            } catch (Exception ex) {
                routeChangedTone = (Sound) getNotificationSounds().get("Titania");
            }
        }
        return routeChangedTone;
    }

    @Override
    public void setLanguage(Language language) {
        // After the base class switches language, the navigators are rebuilt so their names use
        // the new language and then reselected, because the array now holds new Navigator objects.
        super.setLanguage(language);
        loadLanguagesAndThemes();
        selectNavigator();
    }

    /**
     * Returns a fresh list of the notification sounds, in HashMap iteration order, which is not
     * the insertion order above.
     */
    @Override
    public ArrayList getRecentItems() {
        return new ArrayList(getNotificationSounds().values());
    }

    /**
     * Resolves from the notification catalog and defaults to "Luna".
     */
    @Override
    public Sound getTipsChangedTone() {
        if (tipsChangedTone == null) {
            try {
                Sound selectedItem = preferences.getObject("tips_changed_tone", Sound.class, (Sound) getNotificationSounds().get("Luna"));
                tipsChangedTone = (Sound) getNotificationSounds().get(selectedItem.name);
                if (tipsChangedTone == null) {
                    tipsChangedTone = (Sound) getNotificationSounds().get("Luna");
                }
            } catch (Exception ex) {
                tipsChangedTone = (Sound) getNotificationSounds().get("Luna");
            }
        }
        return tipsChangedTone;
    }

    /**
     * Resolves from the ringtone catalog and defaults to "Argon".
     */
    @Override
    public Sound getAlertTone() {
        if (alertTone == null) {
            try {
                Sound selectedItem = preferences.getObject("alert_tone", Sound.class, (Sound) getRingtones().get("Argon"));
                alertTone = (Sound) getRingtones().get(selectedItem.name);
                if (alertTone == null) {
                    alertTone = (Sound) getRingtones().get("Argon");
                }
            } catch (Exception ex) {
                alertTone = (Sound) getRingtones().get("Argon");
            }
        }
        return alertTone;
    }

    @Override
    public void setAutoCaptureSoundEnabled(boolean enabled) {
        preferences.putBoolean("sound_auto_capture", enabled);
    }

    @Override
    public void setSubOrderSoundEnabled(boolean enabled) {
        preferences.putBoolean("sound_sub_order", enabled);
    }

    @Override
    public boolean isTipsChangedSoundEnabled() {
        return preferences.getBoolean("sound_tips_changed_order", true);
    }

    @Override
    public void setOverlayOrdersShown(boolean enabled) {
        preferences.putBoolean("show_overlay_orders", enabled);
    }

    @Override
    public boolean isNewOrderSoundEnabled() {
        return preferences.getBoolean("sound_new_order", true);
    }

    @Override
    public void setQuickLaunchShown(boolean show) {
        preferences.putBoolean("show_overlay_quick_launch", show);
    }

    /**
     * Detail and card address modes use separate keys, so a change to one leaves the other as it
     * was.
     */
    @Override
    public void setFirstDetailAddressMode(AddressDisplayMode mode) {
        preferences.putObject("first_place_sector_in_details", mode);
    }

    /**
     * Throws if navigators is null or empty, because index 0 is read whenever nothing was
     * selected.
     */
    @Override
    public Navigator getNavigator() {
        Navigator res = navigator;
        if (res == null) {
            res = navigators[0];
        }
        return res;
    }

    @Override
    public void setNewAutoCaptureOrderRingtone(Sound sound) {
        newAutoCaptureOrderTone = sound;
        preferences.putObject("new_auto_capture_order_ringtone", sound);
    }

    @Override
    public boolean isNotificationsEnabled() {
        return preferences.getBoolean("notifications", true);
    }

    @Override
    public boolean isSubOrderSoundEnabled() {
        return preferences.getBoolean("sound_sub_order", true);
    }

    @Override
    public void setListCardOrderType(boolean enabled) {
        preferences.putBoolean("list_card_order_type", enabled);
    }

    @Override
    public boolean isQuickLaunchShown() {
        return preferences.getBoolean("show_overlay_quick_launch", false);
    }

    @Override
    public boolean isPoiAddressFirst() {
        return preferences.getBoolean("poi_address_first", true);
    }

    @Override
    public void setAlertTone(Sound sound) {
        alertTone = sound;
        preferences.putObject("alert_tone", sound);
    }

    @Override
    public void setFirstCardAddressMode(AddressDisplayMode mode) {
        preferences.putObject("first_place_sector", mode);
    }

    @Override
    public boolean isRouteChangedSoundEnabled() {
        return preferences.getBoolean("sound_route_changed", true);
    }

    /**
     * First places default to ADDRESS, while the last-place getters default to SECTOR_AND_ADDRESS.
     */
    @Override
    public AddressDisplayMode getFirstDetailAddressMode() {
        return preferences.getObject("first_place_sector_in_details", AddressDisplayMode.class, AddressDisplayMode.ADDRESS);
    }

    @Override
    public boolean isActiveOrderSoundEnabled() {
        return activeOrderSoundEnabled;
    }

    @Override
    public boolean isCommentChangedSoundEnabled() {
        return preferences.getBoolean("sound_comment_changed", true);
    }

    /**
     * The notification mode is stored under "notify_sectors_settings" and defaults to ALL.
     */
    @Override
    public NotificationMode getNotificationMode() {
        return preferences.getObject("notify_sectors_settings", NotificationMode.class, NotificationMode.ALL);
    }

    @Override
    public boolean isOverlayOrdersPosition() {
        return preferences.getBoolean("overlay_orders_position", false);
    }

    @Override
    public boolean isArrivingMessageShown() {
        return preferences.getBoolean("show_arriving_message", false);
    }

    @Override
    public void setTipsChangedTone(Sound sound) {
        tipsChangedTone = sound;
        preferences.putObject("tips_changed_tone", sound);
    }

    @Override
    public void setLastDetailAddressMode(AddressDisplayMode mode) {
        preferences.putObject("last_place_sector_in_details", mode);
    }

    @Override
    public AddressDisplayMode getFirstCardAddressMode() {
        return preferences.getObject("first_place_sector", AddressDisplayMode.class, AddressDisplayMode.ADDRESS);
    }

    @Override
    public void setRouteChangedTone(Sound sound) {
        routeChangedTone = sound;
        preferences.putObject("route_changed_tone", sound);
    }

    @Override
    public void setNavigationOrdersType(boolean show) {
        preferences.putBoolean("navigation_orders_type", show);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        preferences.putBoolean("notifications", enabled);
    }

    @Override
    public boolean isOverlayCardOrderType() {
        return preferences.getBoolean("overlay_card_order_type", false);
    }

    @Override
    public void setArrivingMessageShown(boolean show) {
        preferences.putBoolean("show_arriving_message", show);
    }

    @Override
    public void setDriverSetting(boolean value) {
        preferences.putBoolean("driver_setting", value);
    }

    @Override
    public boolean isOverlayOrdersShown() {
        return preferences.getBoolean("show_overlay_orders", true);
    }

    @Override
    public OrderDirection getNotifySectorsPointSettings() {
        return preferences.getObject("notify_sectors_point_settings", OrderDirection.class, OrderDirection.LAST);
    }

    @Override
    public boolean isNavigationOrdersType() {
        return preferences.getBoolean("navigation_orders_type", false);
    }

    @Override
    public void setReminderTone(Sound sound) {
        reminderTone = sound;
        preferences.putObject("reminder_tone", sound);
    }

    /**
     * Resolves from the ringtone catalog and defaults to "Awaken".
     */
    @Override
    public Sound getReminderTone() {
        if (reminderTone == null) {
            try {
                Sound selectedItem = preferences.getObject("reminder_tone", Sound.class, (Sound) getRingtones().get("Awaken"));
                reminderTone = (Sound) getRingtones().get(selectedItem.name);
                if (reminderTone == null) {
                    reminderTone = (Sound) getRingtones().get("Awaken");
                }
            } catch (Exception ex) {
                reminderTone = (Sound) getRingtones().get("Awaken");
            }
        }
        return reminderTone;
    }

    @Override
    public boolean isDonationsAvailable() {
        return preferences.getBoolean("donations_available", false);
    }

    @Override
    public void setPermissionNotificationShown(boolean show) {
        preferences.putBoolean("show_permission_notification", show);
    }

    @Override
    public boolean isListCardOrderType() {
        return preferences.getBoolean("list_card_order_type", false);
    }

    @Override
    public void setOverlayCardOrderType(boolean show) {
        preferences.putBoolean("overlay_card_order_type", show);
    }

    /**
     * Resolves from the notification catalog and defaults to "Luna", the same default as the tips
     * tone.
     */
    @Override
    public Sound getCommentChangedTone() {
        if (commentChangedTone == null) {
            try {
                Sound selectedItem = preferences.getObject("comment_changed_tone", Sound.class, (Sound) getNotificationSounds().get("Luna"));
                commentChangedTone = (Sound) getNotificationSounds().get(selectedItem.name);
                if (commentChangedTone == null) {
                    commentChangedTone = (Sound) getNotificationSounds().get("Luna");
                }
            } catch (Exception ex) {
                commentChangedTone = (Sound) getNotificationSounds().get("Luna");
            }
        }
        return commentChangedTone;
    }

    @Override
    public boolean isAutoCaptureSoundEnabled() {
        return preferences.getBoolean("sound_auto_capture", true);
    }

    @Override
    public void setPoiAddressFirst(boolean enabled) {
        preferences.putBoolean("poi_address_first", enabled);
    }

    @Override
    public void setNotificationMode(NotificationMode mode) {
        preferences.putObject("notify_sectors_settings", mode);
    }

    @Override
    public PanelPosition getPanelPosition() {
        // The stored ordinal indexes values() directly. BOTTOM is used when nothing is stored, and
        // an ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        return PanelPosition.values()[preferences.getInt("map_position", PanelPosition.BOTTOM.ordinal())];
    }

    @Override
    public AddressDisplayMode getLastDetailAddressMode() {
        return preferences.getObject("last_place_sector_in_details", AddressDisplayMode.class, AddressDisplayMode.SECTOR_AND_ADDRESS);
    }

    @Override
    public NotifySectorOrders getNotifySectorsOrderPointSettings() {
        // When nothing is stored, a new object with only the first flag set is returned on each
        // call.
        return preferences.getObject("notify_sectors_order_point_settings", NotifySectorOrders.class, new NotifySectorOrders(true, false, false));
    }

    @Override
    public void setNewOrderSoundEnabled(boolean enabled) {
        preferences.putBoolean("sound_new_order", enabled);
    }

    /**
     * This writes the same "arrival_history" key that getPlaces reads, which is separate from
     * "arrival_place".
     */
    @Override
    public void setRecentPlaces(Place[] places) {
        preferences.putObject("arrival_history", places);
    }

    @Override
    public boolean isVibrationEnabled() {
        return preferences.getBoolean("vibration_enabled", true);
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    @Override
    public Navigator[] getNavigators() {
        return navigators;
    }

    /**
     * Returns a fresh list of the ringtones in HashMap order.
     */
    @Override
    public ArrayList getHistory() {
        return new ArrayList(getRingtones().values());
    }

    @Override
    public void setOverlayOrdersPosition(boolean enabled) {
        preferences.putBoolean("overlay_orders_position", enabled);
    }

    /**
     * Resolves from the notification catalog and defaults to "Phobos".
     */
    @Override
    public Sound getSpecialOrderRingtone() {
        if (specialOrderTone == null) {
            try {
                Sound selectedItem = preferences.getObject("special_order_ringtone", Sound.class, (Sound) getNotificationSounds().get("Phobos"));
                specialOrderTone = (Sound) getNotificationSounds().get(selectedItem.name);
                if (specialOrderTone == null) {
                    specialOrderTone = (Sound) getNotificationSounds().get("Phobos");
                }
            } catch (Exception ex) {
                specialOrderTone = (Sound) getNotificationSounds().get("Phobos");
            }
        }
        return specialOrderTone;
    }

    @Override
    public void setNotifySectorsPointSettings(OrderDirection order) {
        preferences.putObject("notify_sectors_point_settings", order);
    }

    @Override
    public void setRouteChangedSoundEnabled(boolean enabled) {
        preferences.putBoolean("sound_route_changed", enabled);
    }

    @Override
    public void setSoundChannel(SoundChannel channel) {
        preferences.putObject("sound_channel", channel);
    }

    @Override
    public void setQuickLaunchPosition(int x, int y) {
        // x and y go into the keys that getQuickLaunchX and getQuickLaunchY read.
        preferences.putInt("ql_posX", x);
        preferences.putInt("ql_posY", y);
    }

    @Override
    public AddressDisplayMode getLastCardAddressMode() {
        return preferences.getObject("last_place_sector", AddressDisplayMode.class, AddressDisplayMode.SECTOR_AND_ADDRESS);
    }

    @Override
    public void setSpecialOrderRingtone(Sound sound) {
        specialOrderTone = sound;
        preferences.putObject("special_order_ringtone", sound);
    }

    @Override
    public SoundChannel getSoundChannel() {
        return preferences.getObject("sound_channel", SoundChannel.class, SoundChannel.MUSIC);
    }

    @Override
    public Place[] getPlaces() {
        // Defaults to an empty array, so the default path never yields null.
        return preferences.getObject("arrival_history", Place[].class, new Place[]{});
    }

    @Override
    public void setActiveOrderSoundEnabled(boolean enabled) {
        // The cache and the store are updated together, so isActiveOrderSoundEnabled on this
        // instance sees the new value at once.
        activeOrderSoundEnabled = enabled;
        preferences.putBoolean("sound_active_order", enabled);
    }

    @Override
    public void setCommentChangedSoundEnabled(boolean enabled) {
        preferences.putBoolean("sound_comment_changed", enabled);
    }

    @Override
    public void setNotifySectorsOrderPointSettings(boolean first, boolean second, boolean third) {
        // The three flags are wrapped in a new NotifySectorOrders under the key that
        // getNotifySectorsOrderPointSettings reads.
        preferences.putObject("notify_sectors_order_point_settings", new NotifySectorOrders(first, second, third));
    }

    @Override
    public void setLastCardAddressMode(AddressDisplayMode mode) {
        preferences.putObject("last_place_sector", mode);
    }

    @Override
    public void setCommentChangedTone(Sound sound) {
        commentChangedTone = sound;
        preferences.putObject("comment_changed_tone", sound);
    }
}
