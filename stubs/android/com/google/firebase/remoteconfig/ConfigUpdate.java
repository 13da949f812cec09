// Stand-in for com.google.firebase:firebase-config, which is not served here.
package com.google.firebase.remoteconfig;

/** Tells a ConfigUpdateListener that new values were published. */
public abstract class ConfigUpdate {
}
