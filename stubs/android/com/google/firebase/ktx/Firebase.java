// Stand-in for the Firebase Kotlin extensions entry point (com.google.firebase:firebase-common-ktx),
// which is not served here. Only what the app calls.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
