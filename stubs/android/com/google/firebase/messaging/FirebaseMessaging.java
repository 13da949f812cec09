// Stand-in for com.google.firebase:firebase-messaging, which is not served here. Only the members the
// app calls. There is no Firebase Cloud Messaging service to register with, so asking for the
// token fails the way the library does when the service is unavailable; a token handed to the app
// by other means (FirebaseMessagingService.onNewToken) is still used.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
