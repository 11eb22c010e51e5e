/*
 * Registers DeleteOldDataWorker as a once-a-day periodic job that runs only on a connected
 * network, kept under a single unique name that is also attached as a tag. Since scheduling uses
 * REPLACE, every call cancels the current periodic work and starts a fresh one-day period from
 * that moment.
 */
package com.tornerex.sign.json.online.worker.utils

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.tornerex.sign.json.online.worker.DeleteOldDataWorker
import java.util.concurrent.TimeUnit

object RoomWorkManager {
    const val WORK_REQUEST_TAG = "DeleteOldDataAppWorker"

    @JvmStatic
    fun scheduleDeleteOldData(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Period of one day with no flex interval, so each run may happen at any point within its
        // period.
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            DeleteOldDataWorker::class.java, 1, TimeUnit.DAYS
        )
            .setConstraints(constraints)
            .addTag(WORK_REQUEST_TAG)
            .build()

        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            WORK_REQUEST_TAG,
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicWorkRequest
        )
    }

    @JvmStatic
    fun cancelDeleteAllDataWork(context: Context) {
        // Cancels by unique work name; the matching tag on the request is not used here.
        WorkManager.getInstance(context).cancelUniqueWork(WORK_REQUEST_TAG)
    }
}
