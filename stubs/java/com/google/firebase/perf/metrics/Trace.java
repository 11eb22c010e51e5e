/*
 * Stand-in for firebase-perf's Trace (not served by the registries). start() and stop() measure
 * the elapsed time locally; stop() writes the name, duration and attributes to logcat under the
 * tag "FirebasePerformance". Nothing is sent. Only the members the app calls are present.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Trace {
    private final String name;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        // Like the SDK, a trace that was never started is not reported.
        if (startedAt < 0) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        Log.d("FirebasePerformance", name + " took " + duration + " ms " + attributes);
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value == null ? "" : value);
    }
}
