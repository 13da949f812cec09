/*
 * Receives Firebase push messages and turns them into app events on the broadcaster. handleIntent
 * copies every intent extra into a RemoteMessage and passes it to onMessageReceived. That method
 * keeps a message only if it carries no uid or the uid matches the current account, then chooses
 * an event by the "type" field and, for MESSAGE, by the "action" field. Injection in onCreate must
 * run before any message or token arrives, because the collaborator fields stay null until then.
 * onNewToken hands each refreshed token to the token store.
 */
package ua.com.soltetec.driver.services.fcm;

import android.content.Intent;

import events.ChallengeCompletedEvent;
import events.ChallengeOrderCompletedEvent;
import events.ErrorEvent;
import events.GenericMessageEvent;
import events.MessageEvent;
import events.OrderCanceledEvent;
import events.OrderChatEvent;
import events.OrderSelectionEvent;
import events.PaymentEvent;
import events.ShowBalanceEvent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import pushtoken.TokenStore;

import ua.com.soltetec.driver.DriverApplication;
import ua.com.soltetec.driver.R;
import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.utils.StringUtils;

public class FcmListenerService extends FirebaseMessagingService {

    // region Fields
    ApiSender apiClient;
    /**
     * These fields are package-private, not private, so FcmListenerInjector in the same package
     * can assign them.
     */
    IBroadcast broadcaster;
    ProfileService session;
    TokenStore pushTokenHandler;
    // endregion

    // region FirebaseMessagingService

    @Override
    public void handleIntent(Intent intent) {
        // When the intent has extras, it is handled here instead of by the Firebase base class;
        // only an intent without extras, or one whose handling throws, reaches super.handleIntent.
        try {
            if (intent.getExtras() != null) {

                // Every extra becomes a string data entry, so a message from this path has no
                // Notification part and relies on the data fields alone.
                final RemoteMessage.Builder builder = new RemoteMessage.Builder("MessageService");
                for (String key : intent.getExtras().keySet()) {
                    // Each value is turned into a string with toString, so a null extra value
                    // throws and the intent drops into the catch block.
                    builder.addData(key, intent.getExtras().get(key).toString());
                }
                onMessageReceived(builder.build());
                return;
            }
            super.handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
            super.handleIntent(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection fills apiClient, broadcaster, session and pushTokenHandler before any callback
        // can use them.
        DriverApplication.getAppComponent().injectFcmListenerService(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final Map<String, String> data = remoteMessage.getData();
        // The current account id is compared with the message's uid to reject pushes addressed to
        // another account.
        final String uid = session.getAccountId();
        final String uid2 = data.get("uid");
        final String type = data.get("type");
        final String message = data.get("message");
        final String action = data.get("action");

        final RemoteMessage.Notification notification = remoteMessage.getNotification();

        // An empty or absent uid counts as a broadcast to any account; a uid that differs from the
        // account id drops the message silently.
        if (StringUtils.isEmpty(uid2) || uid2.equals(uid)) {
            if ("ORDER_PRE_CHANGED".equals(type)) {
                // showAlert is true only for the exact string "true"; orderId must be present and
                // numeric, or Long.parseLong throws.
                broadcaster.post(new OrderSelectionEvent("true".equals(data.get("showAlert")), Long.parseLong(data.get("orderId"))));
                return;
            }
            if ("ORDER_CANCELED".equals(type)) {
                broadcaster.post(new OrderCanceledEvent(data.get("cancelationCount"), data.get("cancelationFee")));
                return;
            }
            if ("MESSAGE".equals(type)) {
                // Inside MESSAGE, action picks a specific event, and an unknown or absent action
                // falls back to GenericMessageEvent with the full data map.
                if ("SHOW_MESSAGES".equals(action)) {
                    final String engMessage = data.get("messageId");
                    final String orderNumber = data.get("broadcastId");
                    broadcaster.post(new PaymentEvent(message, engMessage, orderNumber));
                    return;
                }
                if ("SHOW_BALANCE".equals(action)) {
                    broadcaster.post(new ShowBalanceEvent(message));
                    return;
                }
                if ("SHOW_PHOTO_CONTROL".equals(action)) {
                    broadcaster.post(new ErrorEvent(message));
                    return;
                }
                if ("SHOW_ORDER_TRANSACTION".equals(action)) {
                    broadcaster.post(new MessageEvent(message, Long.parseLong(data.get("orderId"))));
                    return;
                }
                broadcaster.post(new GenericMessageEvent(message, data));
                return;
            }
            if ("CHALLENGE_COMPLETED".equals(type)) {
                broadcaster.post(new ChallengeCompletedEvent(R.drawable.award, data.get("title"), null, null));
                return;
            }
            if ("CHALLENGE_ORDER_COMPLETED".equals(type)) {
                // completedOrders and totalOrders must both be integer strings, such as "3" and
                // "10", or Integer.parseInt throws.
                broadcaster.post(new ChallengeOrderCompletedEvent(data.get("title"), Integer.parseInt(data.get("completedOrders")),  Integer.parseInt(data.get("totalOrders"))));
                return;
            }
            if ("PUSH_PING".equals(type)) {
                // Replies to a ping by sending the same payload back; the answer is not used.
                apiClient.send(new DriverRequest.SendPushPong(data.get("payload")), (request, response) -> { });
                return;
            }
            // ORDER_CHAT with no orderId or no message posts nothing and does not fall into the
            // notification branch, because that branch is the else of this type check.
            if ("ORDER_CHAT".equals(type)) {
                final String taxiOrderId = data.get("orderId");
                if (taxiOrderId != null && message != null) {
                    final long orderId = Long.parseLong(taxiOrderId);
                    final String from = data.get("title");
                    broadcaster.post(new OrderChatEvent(orderId, from, message));
                    return;
                }
            } else if (notification != null) {
                broadcaster.post(new GenericMessageEvent(notification.getBody(), data));
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is stored locally; whether it is sent to the server is up to the token store.
        pushTokenHandler.saveToken(token);
    }

    // endregion
}
