/*
 * Keeps a Firebase Messaging push token and whether the server has accepted it, persisted in
 * preferences so both survive restarts. Fetching asks Firebase for the current token. A token that
 * differs from the stored one goes through saveToken, which clears the registered flag, persists
 * the token and sends it through ApiSender. Only a successful response marks it registered.
 */
package pushtoken;

import java.util.Objects;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;

import ua.com.soltetec.driver.core.api.ApiSender;
import ua.com.soltetec.driver.core.api.DriverRequest;
import ua.com.soltetec.driver.core.services.IPreferences;

public final class PushTokenManager implements TokenStore {
    private final ApiSender requestSender;
    private final IPreferences prefs;;
    private String token;
    /**
     * Mirrors the persisted flag. It is cleared whenever a new token is saved and set only after a
     * successful send.
     */
    private boolean registered;
    private final String tokenKey, registeredKey;
    public PushTokenManager(ApiSender requestSender, IPreferences prefs) {
        this.requestSender = requestSender;
        this.prefs = prefs;
        tokenKey = "new_push_token";
        registeredKey = "new_is_registered";
        token = prefs.getString(tokenKey, null);
        registered = prefs.getBoolean(registeredKey);
    }
    private void fetchPushToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(this::onPushTokenFetched);
    }
    private void onPushTokenFetched(Task task) {
        if (task.isSuccessful() && task.getResult() != null) {
            String token = (String) task.getResult();
            // An equal token is skipped, so an unchanged token is not re-sent and its registered
            // flag is not reset.
            if (token != null && !Objects.equals(token, this.token))
                saveToken(token);
        }
    }
    private void registerStoredToken() {
        if (!registered)
            sendToken(token);
    }
    private void sendToken(String token) {
        // With no token there is nothing to send, so a fetch is started instead; its callback
        // saves and sends the result.
        if (token == null) {
            fetchPushToken();
            return;
        }
        requestSender.send(new DriverRequest.PushToken(token), (request, response) -> {
            if (response != null && response.isSuccess()) {
                registered = true;
                prefs.putBoolean(registeredKey, true);
            }
        });
    }
    @Override public void refresh() {
        registerStoredToken();
        fetchPushToken();
    }
    @Override public void saveToken(String token) {
        this.token = token;
        registered = false;
        prefs.putBoolean(registeredKey, false);
        prefs.putString(tokenKey, token);
        sendToken(token);
    }
    @Override public String getToken() {
        if (token == null) {
            fetchPushToken();
        }
        return token;
    }
    @Override public void ensureToken() {
        if (token == null) {
            fetchPushToken();
        } else {
            registerStoredToken();
        }
    }
}
