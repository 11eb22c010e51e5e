/*
 * Installs a listener on the given ANRWatchDog and only then starts it, so the listener is in
 * place before monitoring begins. When a stalled main thread is reported, the listener snapshots
 * every thread's stack and keeps the trace of the thread named "main". It writes that trace and
 * the error to the app log, the debug log and Crashlytics. On Android 11 and later it also logs
 * the package's recent process exit reasons.
 */
package com.tornerex.sign.json.online.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.github.anrwatchdog.ANRWatchDog
import com.tornerex.sign.json.online.utils.firebase.crashlytics.CrashlyticsUtils

object ANRUtils {


    @JvmStatic
    fun setupANRWatchDog(context: Context, anrWatchDog: ANRWatchDog) {
        anrWatchDog.setANRListener { error ->

            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val stackTraces = Thread.getAllStackTraces()

            val mainThreadTraces = stackTraces.filter { it.key.name == "main" }
                .map { it.key to it.value }
                .toMap()

            // Frames are joined one per line; if no thread is named "main", the fixed fallback
            // text is used instead.
            val mainThreadStackTrace = mainThreadTraces.entries.map { (_, trace) ->
                trace.joinToString("\n") { it.toString() }
            }.firstOrNull() ?: "Main thread stack trace not available."


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Pid 0 asks for exit records of every process of this package, at most the 10
                // newest.
                val reasons =
                    activityManager.getHistoricalProcessExitReasons(context.packageName, 0, 10)

                if (reasons.isNotEmpty()) {
                    reasons.forEach { reason ->
                        LogUtils.d(
                            "CobaaANR",
                            "Reason: ${reason.reason} - Description: ${reason.description} - Class : ${context::class.java.simpleName}"
                        )

                        // Each exit reason writes this same entry, so three reasons give three
                        // identical lines; the reason details reach only the debug log.
                        val logData = "[${context::class.java.simpleName} : Error] { $error ${error.message} , Main Thread Stack Trace: $mainThreadStackTrace }"
                        LogUtils.setLogData(context,logData)
                    }
                }
            }

            LogUtils.d(
                "CobaaANR",
                "Reason: ${error.message} Class : ${context::class.java.simpleName}"
            )

            val logData = "[${context::class.java.simpleName} : Error] { $error , Main Thread Stack Trace: $mainThreadStackTrace }"

            LogUtils.setLogData(context,logData)
            CrashlyticsUtils.log(logData)
            CrashlyticsUtils.logException(error)
        }

        anrWatchDog.start()
    }
}
