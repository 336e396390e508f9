/*
 * Delivers MESSAGING_EVENT intents to MelvilorFirebaseMessagingService through a Robolectric
 * service controller. message puts from, message_id and one data pair in the extras; newToken puts
 * only a token.
 */
package com.melvilor.fcmplugin;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the push host: starts the messaging service with a message or a new token. */
public final class Push {

    private Push() {
    }

    public static void deliver(Intent extras) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClass(RuntimeEnvironment.getApplication(), MelvilorFirebaseMessagingService.class)
                .putExtras(extras);
        // create, then startCommand with flags 0 and start id 1, runs the service's normal start
        // path for each delivery.
        Robolectric.buildService(MelvilorFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    public static void message(String from, String id, String key, String value) {
        deliver(new Intent().putExtra("from", from).putExtra("message_id", id).putExtra(key, value));
    }

    public static void newToken(String token) {
        deliver(new Intent().putExtra("token", token));
    }
}
