// Stand-in for Firebase Crashlytics (works only with Google's servers): keeps the collection flag,
// the log lines, the user id and the custom keys that a crash report would carry, and writes each
// to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics sInstance;

    private boolean mCollectionEnabled = true;
    private String mUserId;
    private final List<String> mLog = new ArrayList<>();
    private final Map<String, String> mCustomKeys = new HashMap<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
        Log.i(TAG, "collection enabled: " + enabled);
    }

    public synchronized void log(String message) {
        mLog.add(message);
        Log.i(TAG, "log: " + message);
    }

    public synchronized void setUserId(String userId) {
        mUserId = userId;
        Log.i(TAG, "user id: " + userId);
    }

    public synchronized void setCustomKey(String key, String value) {
        mCustomKeys.put(key, value);
        Log.i(TAG, "custom key: " + key + "=" + value);
    }
}
