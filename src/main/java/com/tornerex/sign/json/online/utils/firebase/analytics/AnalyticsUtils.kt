/*
 * Turns an AnalyticsEvents value into a Firebase Analytics call. logEvent copies the event's
 * params into a Bundle by type, then hands the name and bundle to the injected FirebaseAnalytics.
 * setUserProperty forwards straight through. The companion trackEvent builds a one-off instance
 * around a given FirebaseAnalytics for callers outside injection.
 */
package com.tornerex.sign.json.online.utils.firebase.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tornerex.sign.json.online.utils.LogUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsUtils @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics
) {
    fun logEvent(analyticsEvent: AnalyticsEvents) {
        val bundle = Bundle()
        // Only String, Int, Double and Boolean values go into the bundle; a Long or Float, for
        // example, is dropped with just a warning.
        analyticsEvent.params.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> LogUtils.w("Analytics Unsupported parameter type for key: $key, value: $value")
            }

            // Sits inside the params loop, so the bundle's keys are logged after each parameter:
            // three supported params give six lines.
            bundle.keySet().forEach { key ->
                LogUtils.d("Analytics", "Parameter: $key - Value: ${bundle[key]}")
            }
        }
        // Sent even when every parameter was skipped, with an empty bundle.
        firebaseAnalytics.logEvent(analyticsEvent.eventName, bundle)
        LogUtils.d("Analytics", "Event logged: ${analyticsEvent.eventName}")
    }

    fun setUserProperty(propertyName: String, propertyValue: String) {
        firebaseAnalytics.setUserProperty(propertyName, propertyValue)
    }

    companion object {
        /**
         * Track an event with parameters
         * @param firebaseAnalytics FirebaseAnalytics instance
         * @param eventClass Class associated with the event (not used)
         * @param eventName The name of the event
         * @param eventParams Additional parameters for the event
         */
        fun <T> trackEvent(
            firebaseAnalytics: FirebaseAnalytics,
            eventClass: Class<T>,
            eventName: String,
            eventParams: Map<String, Any>
        ) {
            AnalyticsUtils(firebaseAnalytics).logEvent(
                AnalyticsEvents(
                    eventName = eventName,
                    params = eventParams
                )
            )
        }
    }
}
