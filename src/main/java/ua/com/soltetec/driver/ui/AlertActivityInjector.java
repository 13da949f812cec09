/*
 * Static setters that the injection component uses to fill the five package-private service fields
 * of AlertActivity. Each call overwrites the field with no null check, and they run from
 * injectDependencies. AlertActivity reads these fields in showAlertDialog and onDestroy, so every
 * one must be set before onCreate builds the dialog.
 */
package ua.com.soltetec.driver.ui;

import ua.com.soltetec.driver.core.services.DriverOrderService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.PlaybackController;
import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class AlertActivityInjector {
    /**
     * The session supplies the user id logged when the inactivity buttons are pressed.
     */
    public static void setSession(AlertActivity activity, ProfileService userSession){
        activity.session = userSession;
    }

    public static void setBroadcaster(AlertActivity activity, IBroadcast broadcastService){
        activity.broadcaster = broadcastService;
    }

    public static void setSettingsService(AlertActivity activity, IDriverSettingsService configManager){
        activity.settingsService = configManager;
    }

    public static void setOrderService(AlertActivity activity, DriverOrderService taskManager){
        activity.orderService = taskManager;
    }

    /**
     * The timer service is stopped on dismiss and in onDestroy, so it must never be left unset.
     */
    public static void setTimerService(AlertActivity activity, PlaybackController timerManager){
        activity.timerService = timerManager;
    }
}
