/*
 * Stand-in for com.google.firebase:firebase-config's FirebaseRemoteConfig (not served by the
 * registries). Its backend is the stub signage server, which serves the values that whoever runs
 * the program sets (remote_config.json of its content folder) at the URL in the setting
 * tornerex.remoteconfig.url. fetchAndActivate fetches them on a background thread and activates
 * them, as the SDK does; the Task is play-services-tasks' real Task type, so listeners run on the
 * main thread. It reports true when the values changed. Without the setting, or when the server
 * can't be reached, the Task fails and the active values stay. A key's value is its JSON text
 * (a string as it is, an object as its JSON); keys the values don't hold answer the SDK's static
 * defaults, "" for getString and false for getBoolean (the app sets no in-app defaults), and the
 * app's own fallbacks apply (RemoteConfigUtils swaps in its speed-test URL for ""). Every fetch
 * reaches the server: the minimum fetch interval is only logged. Only the members the app calls
 * are present.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    // One fetch at a time, so values are activated in the order they were asked for.
    private static final Executor FETCH = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config-fetch");
        t.setDaemon(true);
        return t;
    });

    private volatile Map<String, String> values = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        Log.d("FirebaseRemoteConfig", "config settings set; values come from " + System.getProperty("tornerex.remoteconfig.url"));
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(FETCH, () -> {
            Map<String, String> fetched = new HashMap<>();
            try (InputStream in = new URL(System.getProperty("tornerex.remoteconfig.url")).openStream()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    fetched.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
            boolean changed = !fetched.equals(values);
            values = fetched;
            return changed;
        });
    }

    public String getString(String key) {
        return values.getOrDefault(key, DEFAULT_VALUE_FOR_STRING);
    }

    /** As the SDK reads a boolean: 1, true, t, yes, y, on (any case); anything else is false. */
    public boolean getBoolean(String key) {
        return values.getOrDefault(key, "").matches("(?i)1|true|t|yes|y|on");
    }
}
