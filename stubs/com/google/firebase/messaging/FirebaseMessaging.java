// Stand-in for Firebase Messaging (works only with Google's servers): this installation's token,
// made once and then the same, and topic (un)subscription that checks the topic name.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.regex.Pattern;

public class FirebaseMessaging {

    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]+");
    private static FirebaseMessaging sInstance;

    private String mToken;

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    public synchronized Task<String> getToken() {
        // The token is kept only in memory, so each process start makes a new random one; Firebase
        // gets its token from its servers and keeps it across restarts.
        if (mToken == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            mToken = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }
        return Tasks.forResult(mToken);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return checkTopic(topic);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return checkTopic(topic);
    }

    private static Task<Void> checkTopic(String topic) {
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        return Tasks.forResult(null);
    }
}
