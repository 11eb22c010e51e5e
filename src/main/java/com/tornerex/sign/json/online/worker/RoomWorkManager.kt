/*
 * Sets up a daily DeleteOldDataWorker run through WorkManager that waits for a connected network,
 * and lets that run be cancelled. The same string serves as both the unique work name and a tag,
 * so scheduling again replaces the current periodic work, and cancelDeleteAllDataWork removes it
 * by name.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object RoomWorkManager {
    private const val WORK_REQUEST_TAG = "DeleteOldDataAppWorker"

    @JvmStatic
    fun scheduleDeleteOldData(context: Context) {
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()


        val periodicWork = PeriodicWorkRequest
            .Builder(
                DeleteOldDataWorker::class.java, 1, TimeUnit.DAYS
            )
            .setConstraints(constraints)
            .addTag(WORK_REQUEST_TAG)
            .build()


        //if already present then cancel
        val workManager = WorkManager.getInstance(context)
        // REPLACE cancels the current periodic chain and starts a new one, so each call restarts
        // the one-day interval from the moment of the call.
        workManager.enqueueUniquePeriodicWork(WORK_REQUEST_TAG, ExistingPeriodicWorkPolicy.REPLACE, periodicWork)

    }



    @JvmStatic
    fun cancelDeleteAllDataWork(context: Context) {
        // Cancel delete old data worker scheduled task
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(WORK_REQUEST_TAG)



    }
}
