/*
 * Reads the newest process-exit record that Android kept for this app and turns it into
 * Crashlytics log lines, custom keys and a user identifier. The exit reason code goes through
 * convertReasonToString for a readable label and through isAbnormalExit to decide whether a
 * SilentCrashException is also logged. These two mappings are separate, so they must be updated
 * together when reason codes are added. Nothing runs below Android R.
 */
package com.tornerex.sign.json.online.data.repository.crash

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.tornerex.sign.json.online.domain.model.SilentCrashException
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.firebase.crashlytics.CrashlyticsUtils
import com.tornerex.sign.json.online.utils.network.MacAddressUtil
import javax.inject.Inject

class AppHealthRepositoryImpl @Inject constructor(
    private val context: Context
) : AppHealthRepository {

    override fun checkAndReportPreviousExit(){
        // getHistoricalProcessExitReasons and ApplicationExitInfo exist only from API 30, so older
        // devices skip the whole report without any output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // Query the most recent exit reason
            val exitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 1)

            // A null package selects this app, pid 0 matches any process and a limit of 1 keeps
            // only the newest record. The list therefore holds zero or one entry, and on zero
            // nothing is reported.
            if (exitReasons.isNotEmpty()) {
                val lastExitInfo = exitReasons[0]

                val reason = convertReasonToString(lastExitInfo.reason)
                // The record's description may be null, so a fixed placeholder is passed on
                // instead.
                val description = lastExitInfo.description ?: "No description available"
                val timestamp = lastExitInfo.timestamp

                // Log these to Crashlytics
                CrashlyticsUtils.log("last_exit_reason $reason")
                CrashlyticsUtils.log("last_exit_timestamp $timestamp")

                CrashlyticsUtils.setCustomKey("TV Name", DeviceInfoUtils.getDeviceName())
                CrashlyticsUtils.setUserIdentifier(MacAddressUtil.getMacAddressWithoutPopup(context))

                val safeDeviceName    = DeviceInfoUtils.getDeviceName()    ?: "Unknown Device"
                // Either lookup may return null, and the fixed fallbacks keep every custom key
                // below set to a string.
                val safeAppVersionCode   = DeviceInfoUtils.getAppVersion()       ?: "1.0.0"

                // Fall back when no Android ID is available
                val deviceId =  Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ) ?: "NO_ID"

                // Report Custom Keys
                CrashlyticsUtils.setCustomKey("TV_Name", safeDeviceName)
                CrashlyticsUtils.setCustomKey("App_Version", safeAppVersionCode)
                CrashlyticsUtils.setCustomKey("Exit_Reason", reason)
                CrashlyticsUtils.setCustomKey("Device_ID", deviceId)
                CrashlyticsUtils.setUserIdentifier(deviceId)


                // Only crash-like reasons produce a logged exception. USER_REQUESTED and every
                // unlisted code stop after the keys above.
                if (isAbnormalExit(lastExitInfo.reason)) {
                    // Create a custom exception to report this exit as a crash
                    val syntheticException = SilentCrashException(reason, description)

                    CrashlyticsUtils.logException(syntheticException)

                    // Add metadata to help triage
                    CrashlyticsUtils.setCustomKey("TV Name", DeviceInfoUtils.getDeviceName())
                    CrashlyticsUtils.setUserIdentifier(MacAddressUtil.getMacAddressWithoutPopup(context))

                    CrashlyticsUtils.log("Silent Crash Detected: $reason")
                }
            }
        }
    }

    private fun isAbnormalExit(reason: Int): Boolean {
        return when (reason) {
            // REASON_SIGNALED counts as abnormal but has no label of its own, so
            // convertReasonToString reports it as UNKNOWN_REASON_ followed by its numeric code.
            ApplicationExitInfo.REASON_EXIT_SELF,
            ApplicationExitInfo.REASON_SIGNALED,
            ApplicationExitInfo.REASON_LOW_MEMORY,
            ApplicationExitInfo.REASON_CRASH,
            ApplicationExitInfo.REASON_CRASH_NATIVE,
            ApplicationExitInfo.REASON_ANR -> true
            else -> false
        }
    }
    private fun convertReasonToString(reason: Int): String {
        // The label feeds both the Exit_Reason key and the exception. For example, REASON_ANR
        // gives "ANR (Not Responding)", while an unlisted code falls through to UNKNOWN_REASON_
        // plus the raw number.
        return when (reason) {
            ApplicationExitInfo.REASON_CRASH_NATIVE -> "NATIVE_CRASH (Possible Video Codec)"
            ApplicationExitInfo.REASON_ANR -> "ANR (Not Responding)"
            ApplicationExitInfo.REASON_CRASH -> "APP_CRASH"
            ApplicationExitInfo.REASON_EXIT_SELF -> "SELF_EXIT"
            ApplicationExitInfo.REASON_USER_REQUESTED -> "USER_REQUESTED"
            ApplicationExitInfo.REASON_LOW_MEMORY -> "LOW_MEMORY_KILL (OOM)"
            else -> "UNKNOWN_REASON_$reason"
        }
    }
}
