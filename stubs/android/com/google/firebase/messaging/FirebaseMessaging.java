// Stand-in for com.google.firebase:firebase-messaging, which is not served here. Only the members the
// app calls. There is no Firebase Cloud Messaging service to register with: the token is an instance
// token made once and kept in the app's storage, as the service hands one to an installed app; a
// token handed to the app by other means (FirebaseMessagingService.onNewToken) is still used.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        try {
            // the running app, as the library finds it without being handed a context
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            SharedPreferences store = app.getSharedPreferences("stub_firebase_messaging", Context.MODE_PRIVATE);
            String token = store.getString("token", null);
            if (token == null) {
                // Once stored, the token never changes in this stub, whereas FCM may issue a new
                // one and report it through onNewToken.
                token = "stub-" + UUID.randomUUID();
                store.edit().putString("token", token).apply();
            }
            return Tasks.forResult(token);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
