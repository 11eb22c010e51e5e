/*
 * Queues single runs of TornerexAppWorker, each requiring a connected network. scheduleApiTask
 * enqueues an immediate request and rescheduleApiTask one delayed by 60 seconds, both under the
 * unique name WORK_REQUEST_TAG with REPLACE, so cancelScheduledApiTask (by that same name) stops
 * either.
 */
package com.tornerex.sign.json.online.worker.utils

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tornerex.sign.json.online.worker.schedule.TornerexAppWorker
import java.util.concurrent.TimeUnit

object TornerexWorkManager {
    const val WORK_REQUEST_TAG = "TornerexAppWorker"

    @JvmStatic
    fun scheduleApiTask(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(TornerexAppWorker::class.java)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(WORK_REQUEST_TAG, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest)
    }


    @JvmStatic
    fun rescheduleApiTask(context: Context) {

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // With REPLACE below, each call restarts the countdown: calling at t=0 and again at t=30s
        // leaves one request that becomes eligible at t=90s, once the network is connected.
        val request =
            OneTimeWorkRequest.Builder(TornerexAppWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(60, TimeUnit.SECONDS) // Here you assign delay time
                .build()

        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            WORK_REQUEST_TAG,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    @JvmStatic
    fun cancelScheduledApiTask(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_REQUEST_TAG)
    }
}
