// Stand-in for Firebase Cloud Messaging, which no registry reached here serves: no push service
// is behind it. It hands out one token per run of the app, which the app registers with its
// server like a real one.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = "fcm-" + UUID.randomUUID();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return new Task<>(null);
    }

    public Task<String> getToken() {
        return new Task<>(token);
    }
}
