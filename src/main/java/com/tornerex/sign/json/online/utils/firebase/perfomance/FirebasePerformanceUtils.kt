/*
 * Wraps Firebase Performance traces in two styles: an injected instance that keeps one current
 * trace started and stopped by member calls, and companion helpers that hand a Trace back to the
 * caller, who later stops it with attributes. The member startTrace replaces the stored trace, so
 * stopTrace only ends the most recent one, and calling stopTrace first does nothing. The companion
 * attribute builders read stored user data from preferences and tag a trace with display name,
 * licence and status. They add either the JSON-serialised response or an error message, ready to
 * pass to the companion stopTrace.
 */
package com.tornerex.sign.json.online.utils.firebase.perfomance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.ext.orNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Wrapper untuk Firebase Performance untuk mempermudah penggunaan
 */
class FirebasePerformanceUtils @Inject constructor(private val firebasePerformance: FirebasePerformance) {
    /**
     * Holds only the latest trace; a second startTrace before stopTrace leaves the earlier trace
     * running and no longer reachable from here.
     */
    private var myActivityTrace: Trace? = null
    /**
     * Used by formatTraceMessage, giving labels such as "MainActivity-" followed by the date, then
     * the time to milliseconds in parentheses.
     */
    private val dateFormat = "yyyy-MM-dd(HH:mm:ss.SSS)"

    fun startTrace(traceName: String) {
        myActivityTrace = firebasePerformance.newTrace(traceName)
        myActivityTrace?.start()
    }

    fun stopTrace() {
        myActivityTrace?.stop()
    }

    fun formatTraceMessage(activityClass: Class<*>): String {
        // A new SimpleDateFormat is built on every call because SimpleDateFormat is not
        // thread-safe; it uses the device's default locale.
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        val date = Date()
        return "${activityClass.simpleName}-${formatter.format(date)}"
    }

    companion object {
        // Helper function untuk memulai trace baru
        fun startTrace(traceName: String): Trace {
            // Uses the global FirebasePerformance instance, so these helpers work without an
            // injected FirebasePerformanceUtils.
            val firebasePerformance = FirebasePerformance.getInstance()
            return firebasePerformance.newTrace(traceName).also {
                it.start()
            }
        }

        // Helper function untuk menghentikan trace dengan atribut tambahan
        fun stopTrace(trace: Trace, extraAttributes: Map<String, String>? = null) {
            // Attributes are put before stop so they are recorded with the trace; a null map adds
            // none.
            extraAttributes?.forEach { (key, value) ->
                trace.putAttribute(key, value)
            }
            trace.stop()
        }

        fun createSuccessAttributes(response: Any, status: String = "Success"): Map<String, String> {
            val preferences = TornerexSignPreferences()
            // Falls back to an empty Result when no user data is stored, so the map always has the
            // same four keys.
            val result = preferences.getUserData()?.result ?: RegisterOnline.Result()
            // Gson serialises the response, so any object type can be passed in.
            return mapOf(
                "tv_name" to result.displayName.orNull(DeviceInfoUtils.getDeviceName()),
                "licence" to result.license.orNull(),
                "response_status" to status,
                "response" to Gson().toJson(response)
            )
        }

        fun createErrorAttributes(message: String?, status: String = "Error"): Map<String, String> {
            val preferences = TornerexSignPreferences()
            val result = preferences.getUserData()?.result ?: RegisterOnline.Result()
            // A null message becomes an empty string because the map values are non-null Strings.
            return mapOf(
                "tv_name" to result.displayName.orNull(DeviceInfoUtils.getDeviceName()),
                "licence" to result.license.orNull(),
                "response_status" to status,
                "error_message" to (message ?: "")
            )
        }
    }
}
