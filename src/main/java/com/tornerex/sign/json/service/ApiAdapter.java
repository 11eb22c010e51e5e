/*
 * Retrofit client of the older licence registration (ServiceController → ServiceInterface). It
 * takes the server's base URL the way the current network layer does: a BaseUrlManager over the
 * app's SharedPreferences (the KEY_DYNAMIC_BASE_URL preference, else
 * NetworkUtils.getBaseUrlTornerex from native-lib), and builds the JSON Retrofit through
 * NetworkProvider, so replies are parsed with Gson. Callbacks run on the main thread, as Retrofit's
 * Android platform runs them; it is set here so that a JVM host (Robolectric) does the same.
 */
package com.tornerex.sign.json.service;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.tornerex.sign.json.online.module.SharedPreferencesModule;
import com.tornerex.sign.json.online.network.BaseUrlManager;
import com.tornerex.sign.json.online.network.NetworkProvider;

import retrofit2.Retrofit;

public class ApiAdapter {
    public static Retrofit getClient(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = SharedPreferencesModule.INSTANCE.provideSharedPreferences(appContext);
        BaseUrlManager baseUrlManager = new BaseUrlManager(sharedPreferences);
        return new NetworkProvider(baseUrlManager, appContext, false, sharedPreferences).createRetrofit()
                .newBuilder().callbackExecutor(ContextCompat.getMainExecutor(appContext)).build();
    }
}
