/*
 * Relaunches the player when it is not running. The app-wide isPlayerRunning flag decides whether
 * the splash screen starts, and after each check the start-app worker is scheduled again.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import android.content.Intent

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.tornerex.sign.json.TornerexSignApp
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils
import com.tornerex.sign.json.player.activity.SplashScreenActivity

class StartPlayerWorker(val context: Context, workerParams: WorkerParameters) : Worker(context,workerParams) {
    override fun doWork(): Result {
        try {
           val player = (applicationContext as TornerexSignApp).isPlayerRunning
            if (!player) {
                val intent = Intent(applicationContext , SplashScreenActivity::class.java).apply {
                    // NEW_TASK is required when starting an activity from a non-activity context.
                    // CLEAR_TASK drops any existing activity stack.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                applicationContext.startActivity(intent)
                LogUtils.d("AppCheckWorker", "App restarted")
            }
            WorkManagerUtils.rescheduleStartAppWorker(context)
            return Result.success()
        } catch (e: Exception) {
            // Any exception, including a failed cast, makes WorkManager run this work again later.
            return Result.retry()
        }
    }
}
