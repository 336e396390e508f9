// Stand-in for Firebase Messaging (works only with Google's servers): the service the push host
// starts with a MESSAGING_EVENT intent. An intent with a "token" extra is a new token; any other
// carries a message in its extras.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String EXTRA_TOKEN = "token";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        // The handlers run on the main thread that calls onStartCommand; Firebase's service runs
        // them on a background thread.
        if (extras.containsKey(EXTRA_TOKEN)) {
            onNewToken(extras.getString(EXTRA_TOKEN));
        } else {
            onMessageReceived(new RemoteMessage(extras));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
