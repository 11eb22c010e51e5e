/*
 * Stand-in for com.google.firebase:firebase-crashlytics's FirebaseCrashlytics (not served by the
 * registries). Nothing is uploaded: log lines, recorded exceptions, the user id and custom keys go
 * to logcat under the tag "FirebaseCrashlytics" while collection is enabled (the SDK's default),
 * and the keys and user id are kept in memory. Only the members the app calls are present.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new ConcurrentHashMap<>();
    private volatile String userId = "";
    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "collection " + (enabled ? "enabled" : "disabled"));
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.w(TAG, "recordException (user " + userId + ", keys " + customKeys + ")", throwable);
        }
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
        if (collectionEnabled) {
            Log.d(TAG, "user id " + userId);
        }
    }

    public void setCustomKey(String key, String value) {
        putKey(key, value);
    }

    public void setCustomKey(String key, boolean value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, long value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, float value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, double value) {
        putKey(key, String.valueOf(value));
    }

    private void putKey(String key, String value) {
        customKeys.put(key, value == null ? "" : value);
        if (collectionEnabled) {
            Log.d(TAG, "key " + key + "=" + customKeys.get(key));
        }
    }
}
