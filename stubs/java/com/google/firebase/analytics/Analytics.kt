/*
 * Stand-in for firebase-analytics's Kotlin extension `Firebase.analytics` (not served by the
 * registries): returns the process-wide FirebaseAnalytics stand-in.
 */
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance()
