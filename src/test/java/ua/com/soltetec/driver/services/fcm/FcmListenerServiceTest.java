/*
 * Checks the push-token and ping round trip with the stub server. After LoggedInApp.start, the
 * test waits until the instance token from FirebaseMessaging appears in the stub's push state. It
 * then delivers a NEW_TOKEN intent and a RECEIVE intent of type PUSH_PING, each to a freshly built
 * FcmListenerService. Each time it polls pushState until the stub reports the new token, then a
 * pong carrying the same payload.
 */
package ua.com.soltetec.driver.services.fcm;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.com.soltetec.driver.ui.LoggedInApp;

/**
 * The app's start registers its push token; push delivered to the real FcmListenerService the way
 * the system starts it: a new token is sent to the server, a PUSH_PING is answered with its payload.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {

    private static void deliver(Intent intent) {
        // Builds a new service instance for each intent and runs onCreate, then onStartCommand
        // with flags 0 and start id 1, the way the system hands a started service its intent.
        Robolectric.buildService(FcmListenerService.class, intent).create().startCommand(0, 1);
    }

    /** What the stand-in last got from the app's push side. */
    private static String pushState() {
        Request request = new Request.Builder().url("https://rides.example/stub/push").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (Exception e) {
            // Any failure, including a connection error while the stub is not answering yet,
            // yields an empty string, so the polling condition is just false and gets retried.
            return "";
        }
    }

    @Test
    public void aNewTokenIsSentAndAPingIsAnswered() throws Exception {
        LoggedInApp.start();
        // the start registers the instance token the messaging service hands the app
        String instance = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(LoggedInApp.pumpUntil(() -> pushState().contains("\"pushToken\":\"" + instance + "\""), 10000));
        // nanoTime makes the token and the payload unique, so a match cannot come from an earlier
        // value in the push state.
        String token = "token-" + System.nanoTime();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        assertTrue(LoggedInApp.pumpUntil(() -> pushState().contains("\"pushToken\":\"" + token + "\""), 10000));

        String payload = "ping-" + System.nanoTime();
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "PUSH_PING").putExtra("payload", payload));
        assertTrue(LoggedInApp.pumpUntil(() -> pushState().contains("\"lastPushPong\":\"" + payload + "\""), 10000));
    }
}
