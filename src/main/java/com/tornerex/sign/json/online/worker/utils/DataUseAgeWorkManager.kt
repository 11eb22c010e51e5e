/*
 * Builds and enqueues WorkManager requests that run DataUseAgeWorker once, each gated on a
 * connected network. scheduleDataUseAgeTask passes the subscriber id as input and uses a plain
 * enqueue, so every call adds another independent run. rescheduleDataUseAgeTask sends no input and
 * enqueues a run 60 seconds later under the unique name WORK_REQUEST_TAG with REPLACE, so only its
 * latest request remains. The plain-enqueued runs carry WORK_REQUEST_TAG as a tag, so cancelling by
 * name and tag reaches both.
 */
package com.tornerex.sign.json.online.worker.utils

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.tornerex.sign.json.online.worker.DataUseAgeWorker
import dev.jahidhasanco.networkusage.Util
import java.util.concurrent.TimeUnit

object DataUseAgeWorkManager {

    /**
     * Used as the unique work name and as the plain-enqueued requests' tag.
     */
    const val WORK_REQUEST_TAG = "DataUseAgeTaskWorker"

    @JvmStatic
    fun scheduleDataUseAgeTask(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The id is read from Util when the request is built, not when the worker later runs, and
        // is stored under the key "subscriberId".
        val inputData = Data.Builder()
            .putString("subscriberId", Util.getSubscriberId(context))
            .build()

        val request = OneTimeWorkRequest.Builder(DataUseAgeWorker::class.java)
            .setInitialDelay(0, TimeUnit.SECONDS)
            .setInputData(inputData)
            .setConstraints(constraints)
            .addTag(WORK_REQUEST_TAG)
            .build()

        WorkManager.getInstance(context).enqueue(request)
    }

    @JvmStatic
    fun rescheduleDataUseAgeTask(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The next count a minute later, as the other self-rescheduling workers do (without a delay
        // the worker ran again at once, over and over).
        val request = OneTimeWorkRequest.Builder(DataUseAgeWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(60, TimeUnit.SECONDS)
            .build()

        // Because of REPLACE, a second call before the first request runs cancels it, leaving one
        // pending run.
        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            WORK_REQUEST_TAG,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    @JvmStatic
    fun cancelScheduledDataUseAgeTask(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_REQUEST_TAG)
        WorkManager.getInstance(context).cancelAllWorkByTag(WORK_REQUEST_TAG)
    }
}
