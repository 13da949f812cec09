// Stand-in for com.google.firebase:firebase-analytics, which is not served here. Only the members the
// app calls. There is no Firebase backend to send to, so each event goes to the device log (tag
// "FA"), where the library's own debug logging would show it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FA", "Logging event: " + name + (params != null ? ", params: " + params : ""));
    }
}
