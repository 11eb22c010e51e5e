/*
 * Schedules and cancels a one-shot wake-up broadcast to a given receiver class, carrying the
 * action "<package>.ACTION_RESTART_APP". Both methods build the same intent with request code 0,
 * so cancellation finds the PendingIntent that scheduling made. Scheduling prefers an exact alarm
 * and falls back to an inexact one when exact alarms are not allowed. Two test helpers, posted to
 * the main looper, exhaust memory with bitmaps or kill the process.
 */
package com.tornerex.sign.json.online.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process

object AlarmScheduler {

    fun scheduleBroadcast(context: Context, receiverClass: Class<*>, delayMillis: Long) {
        LogUtils.d("AlarmScheduler", "Terpanggil")

        val appContext = context.applicationContext

        val intent = Intent(appContext, receiverClass).apply {
            action = "${appContext.packageName}.ACTION_RESTART_APP"
            `package` = appContext.packageName
        }

        val pendingIntent: PendingIntent

        try {
            // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent, so a second call
            // replaces the earlier alarm instead of adding another; if creation throws, nothing is
            // scheduled.
            pendingIntent = PendingIntent.getBroadcast(
                appContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // Wall-clock time, matching RTC_WAKEUP: a delay of 5000 ms requested at time T fires at
        // about T + 5000 and wakes the device.
        val triggerAtMillis = System.currentTimeMillis() + delayMillis

        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

        alarmManager?.let { manager ->
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12, exact alarms need permission; without it the inexact set
                    // lets the system defer delivery.
                    if (manager.canScheduleExactAlarms()) {
                        manager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            triggerAtMillis,
                            pendingIntent
                        )
                    } else {
                        manager.set(
                            AlarmManager.RTC_WAKEUP,
                            triggerAtMillis,
                            pendingIntent
                        )
                    }
                } else {
                    manager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerAtMillis,
                        pendingIntent
                    )
                }
            } catch (e: SecurityException) {
                // A SecurityException from the exact call falls back to an inexact alarm, and any
                // error from that fallback is ignored.
                try {
                    manager.set(
                        AlarmManager.RTC_WAKEUP,
                        triggerAtMillis,
                        pendingIntent
                    )
                } catch (_: Exception) { }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun cancelScheduledBroadcast(context: Context, receiverClass: Class<*>) {
        val appContext = context.applicationContext

        val intent = Intent(appContext, receiverClass).apply {
            action = "${appContext.packageName}.ACTION_RESTART_APP"
            `package` = appContext.packageName
        }

        // FLAG_NO_CREATE returns null when nothing was scheduled, and the method then does
        // nothing.
        val pendingIntent = PendingIntent.getBroadcast(
            appContext,
            0,
            intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )

        if (pendingIntent != null) {
            val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            alarmManager?.cancel(pendingIntent)
            // Cancelling the PendingIntent itself as well means a later FLAG_NO_CREATE lookup no
            // longer finds it.
            pendingIntent.cancel()

            LogUtils.d("AlarmScheduler", "Jadwal restart sebelumnya dibatalkan.")
        }
    }

    fun testForceOOM() {
        Handler(Looper.getMainLooper()).post {
            val bitmaps = ArrayList<Bitmap>()
            LogUtils.d("OOM_TEST", "Mulai memakan RAM dengan Bitmap...")
            while (true) {
                // Each 1920x1080 ARGB_8888 bitmap takes 1920*1080*4 = 8,294,400 bytes and stays
                // referenced by the list, so the loop ends only when allocation fails, blocking
                // the main thread meanwhile.
                val bitmap = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)
                bitmaps.add(bitmap)
                LogUtils.d("OOM_TEST", "Allocated Bitmap ke-${bitmaps.size}")
            }
        }
    }

    fun testSilentCrash() {
        Handler(Looper.getMainLooper()).postDelayed({
            LogUtils.e("TEST_CRASH", "Melakukan simulasi Silent Crash dalam 1 detik...")
            // killProcess mematikan aplikasi secara instan di latar belakang
            // tanpa memicu UncaughtExceptionHandler standar.
            Process.killProcess(Process.myPid())
        }, 1000)
    }

}
