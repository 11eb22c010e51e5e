/*
 * Keeps the server base URL in memory and mirrors it from the KEY_DYNAMIC_BASE_URL preference. The
 * cache is filled once at construction and then refreshed by a listener whenever that key changes.
 * A write through baseUrl goes only to SharedPreferences and reaches the cache through that
 * listener. If the key is absent, the environment default from NetworkUtils is used.
 */
package com.tornerex.sign.json.online.network

import android.content.SharedPreferences
import android.util.Log

import com.tornerex.sign.json.online.utils.NetworkUtils

import javax.inject.Inject

class BaseUrlManager @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {
    private var cachedBaseUrl: String? = null
    // SharedPreferences only keeps listeners weakly, so hold a strong reference here
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == "KEY_DYNAMIC_BASE_URL") {
                // If the key was removed, getString returns fetchBaseUrl(), so the cache goes back
                // to the environment default.
                cachedBaseUrl = prefs.getString("KEY_DYNAMIC_BASE_URL", fetchBaseUrl())
                Log.d("CheckValue","Base URL updated to: $cachedBaseUrl")
            }
        }
    init {
        // Inicializar cachedBaseUrl al instanciar la clase
        cachedBaseUrl = sharedPreferences.getString("KEY_DYNAMIC_BASE_URL", fetchBaseUrl())
        // Registrar listener para cambios en SharedPreferences
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }
    fun fetchBaseUrl(): String {
        return NetworkUtils.getBaseUrlTornerex(NetworkUtils.readEnvironment(), false)
    }

    /**
     * The setter does not touch cachedBaseUrl, so the getter shows a new value only after the
     * change listener has run.
     */
    var baseUrl: String
        get() = cachedBaseUrl ?:  fetchBaseUrl()
        set(newBaseUrl) {
            sharedPreferences.edit().putString("KEY_DYNAMIC_BASE_URL", newBaseUrl).apply()
        }
}
