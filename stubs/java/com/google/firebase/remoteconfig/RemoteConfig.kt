/*
 * Stand-in for firebase-config's Kotlin extension `Firebase.remoteConfig` (not served by the
 * registries): returns the FirebaseRemoteConfig stand-in.
 */
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
