/*
 * Keeps a running total of the device's network usage in preferences, as a WorkManager job that
 * schedules its own next run. doWork reads the current WiFi and mobile counts, adds them to the
 * stored totalDataUseAge, writes the sum back, and then asks DataUseAgeWorkManager to enqueue the
 * next run before returning success. An exception skips both the store and the reschedule, and
 * returns retry instead.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.di._context
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.ext.toLiveData
import com.tornerex.sign.json.online.worker.utils.DataUseAgeWorkManager
import dev.jahidhasanco.networkusage.NetworkType
import dev.jahidhasanco.networkusage.NetworkUsageManager

class DataUseAgeWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    private val TAG = DataUseAgeWorker::class.java.simpleName
    private val ctx: Context = _context.toLiveData().value!!

    companion object {
        /** One manager for the process: each getUsageNow counts the bytes since its previous one. */
        private var usageManager: NetworkUsageManager? = null
    }

    override suspend fun doWork(): Result {
        return try {
            val totalDataUsage = calculateTotalDataUsage()
            val pref = TornerexSignPreferences()
            val totalUseAgeData = pref.totalDataUseAge + totalDataUsage
            pref.totalDataUseAge = totalUseAgeData
            LogUtils.d(TAG, "doWork: Result.success() Data : $totalUseAgeData")
            DataUseAgeWorkManager.rescheduleDataUseAgeTask(context)
            Result.success()

        } catch (e: Exception) {
            LogUtils.d(TAG, "doWork:  Exception : ${e.message}")
            Result.retry()
        }
    }

    /**
     * Sums downloads and uploads for both network types from getUsageNow; for example, WiFi 300
     * down and 100 up plus mobile 50 down and 0 up gives 450.
     */
    fun calculateTotalDataUsage(): Long {
        System.currentTimeMillis()
        val usage = usageManager ?: NetworkUsageManager(context, "TV_WIFI_ONLY").also { usageManager = it }
        val wifiData = usage.getUsageNow(NetworkType.WIFI)
        val mobileData = usage.getUsageNow(NetworkType.MOBILE)
        return wifiData.downloads + wifiData.uploads + mobileData.downloads + mobileData.uploads

    }

}
