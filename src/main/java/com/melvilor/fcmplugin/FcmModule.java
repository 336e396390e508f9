/*
 * Exposes Firebase Cloud Messaging, on-device language identification and Crashlytics to the
 * uni-app JavaScript side as bridge methods. Each method forwards to the matching library
 * singleton or client. Async results come back through the JSCallback passed in, and each of those
 * is invoked once. Push events are the exception: setFirebaseMessagingCallback hands its callback
 * to MelvilorFirebaseMessagingService, which keeps it in a static field and fires it for every
 * incoming message or new token.
 */
package com.melvilor.fcmplugin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

public class FcmModule extends UniModule {

    /**
     * Fetches the current registration token asynchronously. An empty string reports a failed
     * task, so callers should treat "" as "no token" rather than as a value.
     */
    @UniJSMethod
    public void getToken(final JSCallback callback) {
        FirebaseMessaging.getInstance()
                .getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            callback.invoke("");
                            return;
                        }

                        String token = task.getResult();
                        callback.invoke(token);
                    }
                });
    }

    @UniJSMethod
    public void subscribeToTopic(String topic, final JSCallback jsCallback) {
        FirebaseMessaging.getInstance()
                .subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Reports only a boolean, so the JS side learns whether the subscription
                        // succeeded but not why it failed.
                        jsCallback.invoke(task.isSuccessful());
                    }
                });
    }

    /**
     * Fire-and-forget: the returned task is not observed, so the caller gets no confirmation or
     * error.
     */
    @UniJSMethod
    public void unsubscribeFromTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /**
     * Replaces any callback registered earlier, since the service holds a single static reference
     * shared by all instances.
     */
    @UniJSMethod
    public void setFirebaseMessagingCallback(JSCallback callback) {
        MelvilorFirebaseMessagingService.setFirebaseMessagingCallback(callback);
    }

    /**
     * A new identifier client is built on every call with a 0.34 confidence threshold, so a best
     * guess scoring below that yields "und". The input is trimmed before identification.
     */
    @UniJSMethod
    public void identifyLanguage(final String msg, final JSCallback callback) {
        // "und" is returned when the language cannot be identified
        final LanguageIdentifier languageIdentifier = LanguageIdentification
                .getClient(new LanguageIdentificationOptions.Builder()
                        .setConfidenceThreshold(0.34f)
                        .build());
        languageIdentifier
                .identifyLanguage(msg.trim())
                .addOnSuccessListener(
                        new OnSuccessListener<String>() {
                            @Override
                            public void onSuccess(String s) {
                                callback.invoke(s);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // Failure is mapped to the same "und" value as an unidentified
                                // language, so the JS side sees one result shape either way.
                                callback.invoke("und");
                            }
                        })
                .addOnCompleteListener(
                        new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                // Each call's client is closed once it has answered.
                                languageIdentifier.close();
                            }
                        });
    }

    /**
     * Turns automatic crash report collection on or off on the shared Crashlytics instance.
     */
    @UniJSMethod
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
    }

    /**
     * Adds the message to the breadcrumb log attached to the next crash report.
     */
    @UniJSMethod
    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    @UniJSMethod
    public void setUserId(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

    /**
     * Attaches a key/value pair to later crash reports. A second call with the same key replaces
     * the earlier value.
     */
    @UniJSMethod
    public void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}
