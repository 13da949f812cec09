/*
 * Static setters through which the injection component assigns the four collaborators of
 * FcmListenerService. Each one writes a package-private field directly and replaces any earlier
 * value without checking it.
 */
package ua.com.soltetec.driver.services.fcm;

import pushtoken.TokenStore;

import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;

public abstract class FcmListenerInjector {
    /**
     * Stores the token store that onNewToken later uses to save refreshed push tokens.
     */
    public static void setPushTokenHandler(FcmListenerService listener, TokenStore pushTokenManager){
        listener.pushTokenHandler = pushTokenManager;
    }

    public static void setSession(FcmListenerService listener, ProfileService activeSession){
        listener.session = activeSession;
    }

    public static void setBroadcaster(FcmListenerService listener, IBroadcast eventPublisher){
        listener.broadcaster = eventPublisher;
    }

    /**
     * Stores the sender that onMessageReceived uses to answer PUSH_PING.
     */
    public static void setApiClient(FcmListenerService listener, ApiSender messageSender){
        listener.apiClient = messageSender;
    }
}
