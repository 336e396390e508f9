// Stand-in for Firebase Crashlytics (works only with Google's servers): writes the collection flag,
// the log lines, the user id and the custom keys that a crash report would carry to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics sInstance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Only logs the flag; Crashlytics itself keeps this setting across app launches.
        Log.i(TAG, "collection enabled: " + enabled);
    }

    public synchronized void log(String message) {
        Log.i(TAG, "log: " + message);
    }

    public synchronized void setUserId(String userId) {
        Log.i(TAG, "user id: " + userId);
    }

    public synchronized void setCustomKey(String key, String value) {
        Log.i(TAG, "custom key: " + key + "=" + value);
    }
}
