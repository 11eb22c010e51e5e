/*
 * Checks device memory on a synchronous worker thread. It cleans only when the system reports low
 * memory and MemoryManager says the app is idle. In that case it notifies observers through
 * ClearMemoryStatusLiveData and asks the runtime to run finalizers and collect garbage. Snapshots
 * taken before and after are compared, and the difference is stored as a success log entry.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tornerex.sign.json.online.data.local.utils.buildErrorMessage
import com.tornerex.sign.json.online.data.local.utils.buildSuccessMessage
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.MemoryUtils
import com.tornerex.sign.json.online.utils.download.ClearMemoryStatusLiveData
import com.tornerex.sign.json.online.utils.memory.MemoryManager

/**
 * MemoryCleanWorker
 * - Checks app busy state via MemoryManager
 * - Posts LiveData before cleaning
 */
class MemoryCleanWorker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        return try {
            // Before snapshot
            val before = MemoryUtils.getDeviceMemoryInfo(context)
            MemoryUtils.logDeviceMemoryInfo("Before Clean", before)

            // Check busy state
            if (MemoryManager.isAppBusy()) {
                LogUtils.d("MemoryCleanWorker", "Skipped: App is busy (UI/WebView/Player active)")
                // A busy app ends the run early as success, so that run produces neither the after
                // snapshot nor the stored log entry.
                return Result.success()
            }

            if (before.lowMemory) {
                LogUtils.d("MemoryCleanWorker", "Low memory detected, starting safe memory clean")

                // Post LiveData to notify UI
                try {
                    // postValue is used because doWork runs off the main thread. Its own try keeps
                    // a posting failure from cancelling the cleanup that follows.
                    ClearMemoryStatusLiveData.postValue(true)
                    LogUtils.d("MemoryCleanWorker", "LiveData posted: ClearMemoryStatusLiveData = true")
                } catch (e: Exception) {
                    LogUtils.e("MemoryCleanWorker", "Failed to post LiveData", e)
                }

                // Suggest runtime finalizers
                Runtime.getRuntime().runFinalization()

                // Suggest garbage collection
                try {
                    // System.gc only requests a collection, so the after snapshot may show little
                    // or no change.
                    System.gc()
                    LogUtils.d("MemoryCleanWorker", "System.gc() suggested")
                } catch (e: Exception) {
                    LogUtils.e("MemoryCleanWorker", "System.gc() failed", e)
                }
            }

            // After snapshot
            val after = MemoryUtils.getDeviceMemoryInfo(context)
            // The after snapshot is taken even when memory was not low. In that case the stored
            // entry compares two readings with no cleanup between them.
            MemoryUtils.logDeviceMemoryInfo("After Clean", after)

            val logData = buildSuccessMessage(
                MemoryCleanWorker::class,
                "MEMORY CLEAN EXECUTED",
                MemoryUtils.logMemoryDifference(before, after)
            )
            LogUtils.setLogData(context, logData)
            LogUtils.d("MemoryCleanWorker", logData)

            Result.success()
        } catch (e: Exception) {
            // A null exception message becomes an empty string, and the error entry is stored
            // before the run returns failure.
            val logData = buildErrorMessage(MemoryCleanWorker::class, e.message ?: "")
            LogUtils.e("MemoryCleanWorker error: ${e.message}", e)
            LogUtils.setLogData(context, logData)
            Result.failure()
        }
    }
}
