/*
 * Wraps the FirebaseCrashlytics singleton so callers can record exceptions, log lines, a user id
 * and typed custom keys through static-style calls, fetching the instance afresh each time. log()
 * enriches each message: it reads stored user data, builds a device-info map, sets the user id
 * from the stored email, and writes that map as JSON before the message itself.
 * setupGlobalCrashlyticsKeys sets the TV name and app version as custom keys. It also asks
 * MacAddressUtil for a MAC address, from which a device id is derived and set as both the user id
 * and the Device_ID key.
 */
package com.tornerex.sign.json.online.utils.firebase.crashlytics

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.network.ConnectionCheckCallback
import com.tornerex.sign.json.online.utils.network.MacAddressUtil
import org.json.JSONObject

object CrashlyticsUtils {

    // Catat exception ke Crashlytics
    @JvmStatic
    fun logException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    // Catat message ke Crashlytics beserta info perangkat
    @JvmStatic
    fun log(message: String) {
        // Reading preferences on every call means the logged licence and email follow the latest
        // stored user data.
        val dataTornerex = TornerexSignPreferences().getUserData()
        val deviceInfo = mapOf(
            "TV Name" to DeviceInfoUtils.getDeviceName(),
            "Licence" to (dataTornerex?.result?.license).orNull(),
            "Version" to DeviceInfoUtils.getAppVersion()
        )
        setUserIdentifier((dataTornerex?.result?.email).orNull())
        val jsonObject = convertMapToJsonObject(deviceInfo)
        // The device-info JSON is logged before the message, so in a crash log it appears just
        // above it.
        logJson(jsonObject)
        FirebaseCrashlytics.getInstance().log(message)
    }

    @JvmStatic
    fun logJson(jsonObject: JSONObject) {
        FirebaseCrashlytics.getInstance().log("$jsonObject")
    }

    // Set user identifier ke Crashlytics
    @JvmStatic
    fun setUserIdentifier(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    @JvmStatic
    fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
    @JvmStatic
    fun setBoolKey(key: String, value: Boolean) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
    @JvmStatic
    fun setIntKey(key: String, value: Int) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
    @JvmStatic
    fun setFloatKey(key: String, value: Float) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
    @JvmStatic
    fun setDoubleKey(key: String, value: Double) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    /**
     * Copies entries one by one; with org.json a null value removes rather than stores the key, so
     * mapOf("a" to 1, "b" to null) yields {"a":1}.
     */
    fun convertMapToJsonObject(map: Map<String, Any?>): JSONObject{
        val jsonObject = JSONObject()
        for (entry in map.entries) {
            jsonObject.put(entry.key, entry.value)
        }
        return jsonObject
    }

    fun setupGlobalCrashlyticsKeys(context: Context) {
        try {
            // Lindungi dari nilai null (memberi default jika deviceNama atau versionNama null)
            val deviceNama = DeviceInfoUtils.getDeviceName() ?: "Unknown"
            val versionNama = DeviceInfoUtils.getAppVersion() ?: "1.0.0"

            // The user id and Device_ID key are set only in the success callback; a failed lookup
            // sets nothing.
            MacAddressUtil.getMacAddress(context,object : ConnectionCheckCallback{
                override fun onConnectionCheckSuccess(macAddress: String) {
                    val kode = DeviceInfoUtils.generateFinalDeviceId(context,macAddress)
                    setUserIdentifier(kode)
                    setCustomKey("Device_ID", kode)
                }

                override fun onConnectionCheckFailed(errorMessage: String) {
                }
            })
            // Set key-value pasangan ke Crashlytics sebagai global custom keys
            setCustomKey("TV_Name", deviceNama)
            // Set right after getMacAddress is called, independent of its callback's outcome.
            setCustomKey("App_Version", versionNama)
            Log.d("Crashlytics","Global Keys Telah Diset")
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so keys set before it stay in place and the
            // caller never sees it.
            e.printStackTrace()
            // Jika terjadi error saat membaca informasi perangkat atau mengatur key
        }
    }
}
