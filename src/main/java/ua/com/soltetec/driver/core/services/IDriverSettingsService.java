package ua.com.soltetec.driver.core.services;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.Serializable;
import java.util.ArrayList;

import ua.com.soltetec.driver.core.Navigator;
import ua.com.soltetec.driver.core.Place;
import ua.com.soltetec.driver.core.SoundChannel;

/**
 * Driver preferences, combining appearance settings and the sound channel with sound, display,
 * sorting, notification and power options.
 */
public interface IDriverSettingsService extends AppearanceSettings, SoundChannelProvider {

    boolean isSoundOn();

    void     setAutoSwitch(boolean autoSwitch);

    boolean isFavoriteEnabled();

    Navigator[] getNavigators();

    boolean isRecentEnabled();

    void    setRecentPlaces(Place[] places);

    AddressDisplayMode getSectorMode();

    default AddressDisplayMode getLastDetailAddressMode() {
        return getSectorMode();
    }

    boolean isNightMode();

    boolean isLocationShared();

    void    setLowPowerMode(boolean mode);

    OrderDirection getOrder();

    void setHomePlace(@Nullable Place home);

    Sound getNewOrderSound();

    void setNewOrderSound(Sound value);

    Sound getAlertSound();

    Sound getNotificationSound();

    Sound getCompleteSound();

    Sound getStartSound();

    void setConfirmSound(Sound value);

    Sound getEndSound();

    void setEndSound(Sound value);

    void setSuccessSound(Sound value);

    void setRejectSound(Sound value);

    void    setCancelSound(Sound value);

    void setFinishSound(Sound value);

    Navigator getNavigator();

    void setNavigator(Navigator navigator);

    boolean isHighlighted();

    void setGpsEnabled(boolean status);

    void setSoundChannel(SoundChannel soundChannel);

    void setSoundEnabled(boolean value);

    void setErrorSound(Sound value);

    Place[] getPlaces();

    boolean isMuted();

    void setShowHints(boolean muted);

    int getVolume();

    int getBrightness();

    void setAutoRefresh(boolean autoRefresh);

    void setKeepScreenOn(boolean keepScreenOn);

    void setDriverSetting(boolean value);

    void setWakeLock(boolean wakeLock);

    void setShowAddress(boolean debugMode);

    boolean isDebugMode();

    void setSize(int width, int height);

    AddressDisplayMode getLastCardAddressMode();

    void setLastCardAddressMode(AddressDisplayMode sortMode);

    void setLastDetailAddressMode(AddressDisplayMode sortMode);

    AddressDisplayMode getDisplayMode();

    default AddressDisplayMode getFirstDetailAddressMode() {
        return getDisplayMode();
    }

    void setFirstDetailAddressMode(AddressDisplayMode displayMode);

    void setFirstCardAddressMode(AddressDisplayMode sectorMode);

    /**
     * The three flags are stored together as one NotifySectorOrders value, read back through
     * getSectorOrderNotification.
     */
    void setSectorFilters(boolean matchFilters, boolean notMatchFilters, boolean onTime);

    NotifySectorOrders getSectorOrderNotification();

    void setShowMap(boolean showMap);

    void setShowTips(boolean showTraffic);

    boolean isShowTraffic();

    void setNotificationMode(NotificationMode notificationMode);

    void setAnimations(boolean animations);

    void setAutoAccept(boolean autoAccept);

    void setVibrationEnabled(boolean vibrationEnabled);

    boolean isVibrationEnabled();

    void setRoundTrip(boolean roundTrip);

    void setOrder(OrderDirection order);

    PanelPosition getPanelPosition();

    void setPanelPosition(PanelPosition panelPosition);

    void setShowSearch(boolean showSearch);

    void setShowPrice(boolean showPrice);

    ArrayList getRecentItems();

    ArrayList getHistory();

    void setCompactMode(boolean isCompact);

    void setHapticFeedback(boolean hapticFeedback);

    Sound getCancelSoundValue();

    Sound getRingtone();

    AddressDisplayMode getFirstCardAddressMode();

    NotificationMode getNotificationMode();

    boolean isBusy();

    boolean isOnline();

    boolean isLocked();

    boolean isAccurate();

    boolean isVisible();

    boolean isVibrating();

    boolean isConnected();

    boolean isDriving();

    boolean isExpanded();

    /**
     * Serializable with a fixed serialVersionUID, so stored copies stay readable as long as the
     * fields are unchanged. Kept so field names survive shrinking.
     */
    @Keep
    class NotifySectorOrders implements Serializable {

        private static final long serialVersionUID = 7888280399330221691L;

        public final boolean matchFilters;
        public final boolean notMatchFilters;
        public final boolean onTime;

        /**
         * Package-private, so only code in this package can create instances.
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
         * This serialVersionUID differs from the one in NotifySectorOrders by one digit; changing
         * either one makes earlier serialized copies unreadable.
         */
        private static final long serialVersionUID = 7888280389330221691L;

        /**
         * Android raw resource id of the sound, paired with its display name.
         */
        public final int raw;
        public final String name;

        Sound(String name, @RawRes int raw) {
            this.raw = raw;
            this.name = name;
        }
    }

    /**
     * Where the enum's name or ordinal is persisted, renaming or reordering these constants
     * changes what stored values mean.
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

    enum OrderDirection {
        FIRST,
        LAST
    }

    enum PanelPosition {
        TOP,
        BOTTOM,
        HIDE
    }

}
