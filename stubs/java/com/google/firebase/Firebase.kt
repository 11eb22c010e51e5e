/*
 * Stand-in for com.google.firebase:firebase-common's `Firebase` object (not served by the
 * registries): the receiver of the `Firebase.analytics` and `Firebase.remoteConfig` extensions
 * defined beside the analytics and remote-config stand-ins.
 */
package com.google.firebase

object Firebase
