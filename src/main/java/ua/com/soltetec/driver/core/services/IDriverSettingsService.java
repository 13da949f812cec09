/*
 * Declares the full driver-app settings contract: sound and tone choices, notification and
 * vibration switches, address display modes, quick-launch and panel placement, overlay options,
 * navigators and recent places. It also inherits the appearance and sound-channel settings. The
 * nested Serializable value classes have package-private constructors, so code outside this
 * package can only read them. Their fixed serialVersionUIDs keep stored serialized forms readable
 * across builds.
 */
package ua.com.soltetec.driver.core.services;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.Serializable;
import java.util.ArrayList;

import ua.com.soltetec.driver.core.Navigator;
import ua.com.soltetec.driver.core.Place;
import ua.com.soltetec.driver.core.SoundChannel;

public interface IDriverSettingsService extends AppearanceSettings, SoundChannelProvider {

    boolean isQuickLaunchShown();

    void     setOverlayOrdersPosition(boolean enabled);

    boolean isCommentChangedSoundEnabled();

    Navigator[] getNavigators();

    boolean isVibrationEnabled();

    void    setRecentPlaces(Place[] places);

    AddressDisplayMode getLastDetailAddressMode();

    boolean isRouteChangedSoundEnabled();

    boolean isNewOrderSoundEnabled();

    void    setNotificationsEnabled(boolean enabled);

    /**
     * Paired with setNotifySectorsPointSettings. This is a single FIRST/LAST direction, separate
     * from the three-flag NotifySectorOrders setting.
     */
    OrderDirection getNotifySectorsPointSettings();

    void setArrivalPlace(@Nullable Place place);

    Sound getReminderTone();

    void setReminderTone(Sound value);

    Sound getRouteChangedTone();

    Sound getTipsChangedTone();

    Sound getCommentChangedTone();

    Sound getNewAutoCaptureOrderRingtone();

    void setRouteChangedTone(Sound value);

    Sound getNewOrderTone();

    void setNewOrderTone(Sound value);

    void setNewAutoCaptureOrderRingtone(Sound value);

    void setCommentChangedTone(Sound value);

    void    setTipsChangedTone(Sound value);

    void setSpecialOrderRingtone(Sound value);

    Navigator getNavigator();

    void setNavigator(Navigator navigator);

    boolean isArrivingMessageShown();

    void setOverlayOrdersShown(boolean shown);

    void setSoundChannel(SoundChannel soundChannel);

    void setSubOrderSoundEnabled(boolean value);

    void setAlertTone(Sound value);

    Place[] getPlaces();

    boolean isOverlayCardOrderType();

    void setNavigationOrdersType(boolean enabled);

    /**
     * Read together with getQuickLaunchX. Both values are written at once through
     * setQuickLaunchPosition.
     */
    int getQuickLaunchY();

    int getQuickLaunchX();

    void setAutoCaptureSoundEnabled(boolean enabled);

    void setTipsChangedSoundEnabled(boolean enabled);

    void setDriverSetting(boolean value);

    void setArrivingMessageShown(boolean shown);

    void setPermissionNotificationShown(boolean shown);

    boolean isNotificationsEnabled();

    /**
     * Sets both coordinates in one call, so X and Y cannot be updated separately.
     */
    void setQuickLaunchPosition(int x, int y);

    AddressDisplayMode getLastCardAddressMode();

    void setLastCardAddressMode(AddressDisplayMode sortMode);

    void setLastDetailAddressMode(AddressDisplayMode sortMode);

    /**
     * The first and last address modes are kept separately for both the detail view and the card
     * view, giving four independent AddressDisplayMode values.
     */
    AddressDisplayMode getFirstDetailAddressMode();

    void setFirstDetailAddressMode(AddressDisplayMode displayMode);

    void setFirstCardAddressMode(AddressDisplayMode sectorMode);

    /**
     * The three flags are stored together as one NotifySectorOrders value, read back through
     * getNotifySectorsOrderPointSettings.
     */
    void setNotifySectorsOrderPointSettings(boolean matchFilters, boolean notMatchFilters, boolean onTime);

    NotifySectorOrders getNotifySectorsOrderPointSettings();

    void setQuickLaunchShown(boolean shown);

    void setRouteChangedSoundEnabled(boolean enabled);

    boolean isTipsChangedSoundEnabled();

    void setNotificationMode(NotificationMode notificationMode);

    void setNewOrderSoundEnabled(boolean enabled);

    void setListCardOrderType(boolean enabled);

    void setDonationsAvailable(boolean available);

    boolean isPermissionNotificationShown();

    void setPoiAddressFirst(boolean first);

    void setNotifySectorsPointSettings(OrderDirection order);

    PanelPosition getPanelPosition();

    void setPanelPosition(PanelPosition panelPosition);

    void setActiveOrderSoundEnabled(boolean enabled);

    void setOverlayCardOrderType(boolean enabled);

    /**
     * Raw ArrayList with no element type, so callers must cast the elements they read.
     */
    ArrayList getRecentItems();

    ArrayList getHistory();

    void setVibrationEnabled(boolean enabled);

    void setCommentChangedSoundEnabled(boolean enabled);

    Sound getSpecialOrderRingtone();

    Sound getAlertTone();

    AddressDisplayMode getFirstCardAddressMode();

    NotificationMode getNotificationMode();

    boolean isListCardOrderType();

    boolean isSubOrderSoundEnabled();

    boolean isOverlayOrdersPosition();

    boolean isActiveOrderSoundEnabled();

    boolean isOverlayOrdersShown();

    boolean isPoiAddressFirst();

    boolean isNavigationOrdersType();

    boolean isDonationsAvailable();

    boolean isAutoCaptureSoundEnabled();

    @Keep
    class NotifySectorOrders implements Serializable {

        /**
         * Changing this value would make previously serialized NotifySectorOrders unreadable.
         */
        private static final long serialVersionUID = 7888280399330221691L;

        public final boolean matchFilters;
        public final boolean notMatchFilters;
        public final boolean onTime;

        /**
         * Package-private, so only code in this package can build instances, for example through
         * setNotifySectorsOrderPointSettings.
         */
        NotifySectorOrders(boolean matchFilters, boolean notMatchFilters, boolean onTime) {
            this.onTime = onTime;
            this.matchFilters = matchFilters;
            this.notMatchFilters = notMatchFilters;
        }
    }

    @Keep
    class Sound implements Serializable {

        /**
         * Differs from the NotifySectorOrders UID, and must stay fixed for stored Sound values to
         * deserialize.
         */
        private static final long serialVersionUID = 7888280389330221691L;

        public final int raw;
        public final String name;

        /**
         * raw must be a raw resource id, and name is stored alongside it as a separate label.
         */
        Sound(String name, @RawRes int raw) {
            this.raw = raw;
            this.name = name;
        }
    }

    /**
     * Selects the app states in which notifications apply, from none at all to foreground only,
     * background only or every state.
     */
    enum NotificationMode {
        NEVER,
        ALL,
        FOREGROUND,
        BACKGROUND
    }

    enum AddressDisplayMode {

        SECTOR_AND_ADDRESS,
        ADDRESS,
        SECTOR_ONLY

    }

    /**
     * Used by getNotifySectorsPointSettings to pick either the first or the last order point.
     */
    enum OrderDirection {
        FIRST,
        LAST
    }

    /**
     * HIDE is a third option next to the two screen edges.
     */
    enum PanelPosition {
        TOP,
        BOTTOM,
        HIDE
    }

}
