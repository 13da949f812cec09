// Stand-in for the Firebase Remote Config Kotlin extensions (com.google.firebase:firebase-config-ktx),
// which are not served here. Only what the app calls.
package com.google.firebase.remoteconfig.ktx;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.jvm.functions.Function1;

public final class RemoteConfigKt {

    private RemoteConfigKt() {
    }

    /** Firebase.remoteConfig */
    public static FirebaseRemoteConfig getRemoteConfig(Firebase firebase) {
        return FirebaseRemoteConfig.getInstance();
    }

    /** remoteConfigSettings { ... }: runs the block on a new builder and builds the settings. */
    public static FirebaseRemoteConfigSettings remoteConfigSettings(Function1 init) {
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        init.invoke(builder);
        return builder.build();
    }
}
