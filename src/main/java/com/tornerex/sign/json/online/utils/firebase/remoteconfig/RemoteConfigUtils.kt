/*
 * Thin accessors over the FirebaseRemoteConfig singleton: fetchAndActivate refreshes values
 * asynchronously, and the getters read whatever values are active at call time. Getters called
 * before activation see the values Remote Config already holds. The speed-test getter swaps in a
 * fixed URL when the value is empty.
 */
package com.tornerex.sign.json.online.utils.firebase.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfigUtils {

    /**
     * Fetch dan aktifkan Remote Config, hasilnya dikirim lewat onComplete
     */
    fun fetchAndActivate(onComplete: (Boolean) -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // onComplete gets true only when both fetch and activate succeed; on failure it gets false
        // with no exception detail.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            onComplete(task.isSuccessful)
        }
    }

    /**
     * Ambil value string dari Remote Config
     */
    fun getString(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }

    /**
     * Ambil URL speed test dari Remote Config, pakai URL default jika kosong
     */
    fun geUrlSpeedTest(key: String): String {
        val getKey = FirebaseRemoteConfig.getInstance().getString(key)
        // A missing key also reads as an empty string, so it too yields the fixed default URL.
        return getKey.ifEmpty {
            "https://www.speedtest.net/"
        }
    }

    /**
     * Both boolean getters take their key as a default argument, and Remote Config returns false
     * for a missing boolean key.
     */
    fun getIsTornerexConfig(key: String = "is_tornerex_config"): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    fun getIsTelegramBot(key: String = "is_telegram_bot"): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(key)
    }
}
