/*
 * Stand-in for com.google.firebase:firebase-common's FirebaseApp (not served by the registries).
 * It only records the application context; there is no Firebase project, no network and no
 * google-services configuration behind it. The first initialisation is logged, as the SDK does.
 * Only the member the app calls is present.
 */
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public final class FirebaseApp {
    private static volatile FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Initialises the default app once; later calls return the same instance. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
            Log.i("FirebaseApp", "FirebaseApp initialization successful (stand-in: no Firebase project)");
        }
        return defaultApp;
    }
}
