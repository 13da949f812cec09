// Stand-in for com.google.firebase:firebase-messaging, which is not served here. Only the members the
// app calls: the data map of a message, and its notification part (the "gcm.n." keys).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                data.put(key, value.toString());
            }
        }
    }

    private RemoteMessage(Map<String, String> data) {
        this.data.putAll(data);
    }

    public Map<String, String> getData() {
        // The library leaves its reserved gcm. and google. keys out of getData, but this map holds
        // every extra, notification keys included.
        return data;
    }

    public Notification getNotification() {
        String body = data.containsKey("gcm.n.body") ? data.get("gcm.n.body") : data.get("gcm.notification.body");
        return body != null ? new Notification(body) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
