/*
 * Runs TornerexAppWorker through WorkManager as one-off runs that wait for a connected network.
 * scheduleApiTask queues an unnamed run at once. rescheduleApiTask queues a run one minute later
 * under the unique name TornerexAppWorker and replaces any earlier one, so repeated calls keep a
 * single pending run. cancelScheduledApiTask cancels by that name.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object TornerexWorkManager{
private const val WORK_REQUEST_TAG = "TornerexAppWorker"
    @JvmStatic
    fun scheduleApiTask(context: Context) {
        // WorkManager
        // schedule the tornerex app api task

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()


        // This request has no unique name, so each call adds one more run beside any already
        // queued.
        val ComplexRequestBuilder = OneTimeWorkRequest.Builder(TornerexAppWorker::class.java)
            .setConstraints(constraints)
            .build()



        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(ComplexRequestBuilder)
    }



    @JvmStatic
    fun rescheduleApiTask(context: Context) {

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequest.Builder(TornerexAppWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(60, TimeUnit.SECONDS) //repeat after 1 minute
            .build()

        // Keep this literal equal to WORK_REQUEST_TAG, because cancelScheduledApiTask cancels by
        // that constant.
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniqueWork("TornerexAppWorker", ExistingWorkPolicy.REPLACE, request)
    }



    @JvmStatic
    fun cancelScheduledApiTask(context: Context) {
        // Cancel app api worker scheduled task
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(WORK_REQUEST_TAG)



    }
}
