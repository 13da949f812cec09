// Stand-in for com.google.firebase:firebase-config, which is not served here. Only the members the
// app calls. There is no Firebase backend and the app sets no in-app defaults, so a fetch brings no
// values and every key reads as the library's static default ("" for a string); the app's own code
// gives that default its meaning (FraudLabelStatus.fromValue).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The settings are dropped, so any fetch interval or timeout they carry has no effect in this
     * stub.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Fetches and activates; the result tells whether the active values changed (never, here). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Makes the last fetched values active; the result tells whether that changed them. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Without a backend no update is ever published, so the listener is never called. */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
