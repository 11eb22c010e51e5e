/*
 * Stand-in for com.google.firebase:firebase-perf's FirebasePerformance (not served by the
 * registries). It hands out Trace stand-ins that time themselves locally and report to logcat;
 * nothing is sent. Only the members the app calls are present.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
