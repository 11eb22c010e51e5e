/*
 * Queues one-off DataUseAgeWorker runs through WorkManager, each waiting for a connected network.
 * scheduleDataUseAgeTask adds a run with no delay that carries the subscriber id as input data.
 * rescheduleDataUseAgeTask replaces any run already held under the unique name
 * DataUseAgeTaskWorker. cancelScheduledDataUseAgeTask cancels work under that same name and tag.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dev.jahidhasanco.networkusage.Util
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object DataUseAgeWorkManager {
    private const val WORK_REQUEST_TAG = "DataUseAgeTaskWorker"
    @JvmStatic
    fun scheduleDataUseAgeTask(context: Context) {


        // WorkManager

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED) //requires a connected network
            .build()

        val data = Data.Builder()
            .putString("subscriberId",Util.getSubscriberId(context)) //send subscriber details to the worker
            .build()

        // enqueue adds a new, unnamed request on every call, so two calls can leave two runs
        // pending side by side.
        val ComplexRequestBuilder = OneTimeWorkRequest.Builder(DataUseAgeWorker::class.java)
            .setInitialDelay(0, TimeUnit.SECONDS)
            .setInputData(data)
            .setConstraints(constraints)
            .addTag(WORK_REQUEST_TAG)
            .build()


        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(ComplexRequestBuilder)
    }



    @JvmStatic
    fun rescheduleDataUseAgeTask(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Unlike scheduleDataUseAgeTask, this request sets no input data, so its run gets no
        // subscriberId value.
        val request = OneTimeWorkRequest.Builder(DataUseAgeWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(0, TimeUnit.SECONDS)
            .build()

        // REPLACE cancels any pending or running work under this unique name before queueing the
        // new request. The literal equals WORK_REQUEST_TAG, which cancelScheduledDataUseAgeTask
        // cancels by.
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniqueWork("DataUseAgeTaskWorker", ExistingWorkPolicy.REPLACE, request)
    }



    @JvmStatic
    fun cancelScheduledDataUseAgeTask(context: Context) {
        // Cancel data use worker scheduled task
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(WORK_REQUEST_TAG)
        workManager.cancelAllWorkByTag(WORK_REQUEST_TAG)



    }
}
