/*
 * Stand-in for com.google.firebase:firebase-config's FirebaseRemoteConfig (not served by the
 * registries). There is no Remote Config backend: the app sets no in-app defaults
 * (setDefaultsAsync is never called), so every key answers the SDK's static defaults, "" for
 * getString and false for getBoolean, and the app's own fallbacks apply (RemoteConfigUtils swaps
 * in its speed-test URL for ""). fetchAndActivate completes successfully without fetching and
 * reports false (nothing new was activated). Tasks are play-services-tasks' real Task type, so
 * listeners run as they do with the SDK. Setting the config settings is logged. Only the members
 * the app calls are present.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Nothing is ever fetched, so the fetch interval has nothing to pace.
        Log.d("FirebaseRemoteConfig", "config settings set; no backend, every key answers its default");
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }
}
