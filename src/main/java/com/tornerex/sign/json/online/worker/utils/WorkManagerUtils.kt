/*
 * Builds and enqueues the app's WorkManager requests for screenshots, error logs, memory cleaning,
 * player start, POP data transfer and logout notices, and also holds a version check that yields a
 * multipart part. Each repeating or replaceable schedule is addressed by a unique work name from
 * the constants here, which is how later calls replace, keep or cancel it. Requests sent with a
 * plain enqueue carry no name and are reached only by cancelAllWork. The POP, memory-clean and
 * logout requests set no network constraint; the others require a connected network.
 */
package com.tornerex.sign.json.online.worker.utils

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.utils.DateUtils
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.MultiPartUtils
import com.tornerex.sign.json.online.worker.DataTransferPOPWorker
import com.tornerex.sign.json.online.worker.ErrorLogWorker
import com.tornerex.sign.json.online.worker.MemoryCleanWorker
import com.tornerex.sign.json.online.worker.ScreenshotWorker
import com.tornerex.sign.json.online.worker.StartPlayerWorker
import com.tornerex.sign.json.online.worker.telegram.TelegramLogoutWorker
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit

object WorkManagerUtils {

    const val SCREEN_SHOT_WORK_REQUEST = "ScreenshotWorker"
    const val ERROR_LOG_WORK_REQUEST_TAG = "ErrorLogWorker"
    const val CLEAR_MEMORY_WORK_REQUEST_TAG = "CleanMemoryWorker"
    const val AUTO_START_WORK_REQUEST_TAG = "StartAppsWorker"
    const val DATA_TRANSFER_POP_REQUEST_TAG = "DataTransferPOPWorker"
    /**
     * Keys of the input Data built in enqueueScreenshotWorker; the display id is stored as an Int,
     * the other two as Strings.
     */
    const val DISPLAY_ID: String = "display-id"
    const val TIME_STAMP: String = "time-stamp"
    const val IMAGE_SCREEN_SHOT: String = "image-screen-shot"
    const val ERROR_DATA_LOG: String = "error-data-log"

    /**
     * Enqueue a work request for the screenshot at the given path.
     * Replaces any pending one so only the latest screenshot is processed.
     */
    fun enqueueScreenshotWorker(
        context: Context,
        currentDisplayId: Int,
        timeStamp: String,
        filePath: String
    ) {
        val workData = workDataOf(
            DISPLAY_ID to currentDisplayId,
            TIME_STAMP to timeStamp,
            IMAGE_SCREEN_SHOT to filePath
        )

        val networkConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val oneTimeWorkRequest = OneTimeWorkRequestBuilder<ScreenshotWorker>()
            .setConstraints(networkConstraint)
            .setInputData(workData)
            .build()

        // REPLACE cancels any running or pending screenshot worker
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                SCREEN_SHOT_WORK_REQUEST,
                ExistingWorkPolicy.REPLACE,
                oneTimeWorkRequest
            )
    }

    @JvmStatic
    fun enqueueErrorLogWorker(context: Context) {
        val networkConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // A 15-minute period with a 10-minute flex window, so each run falls in the last 10
        // minutes of its period, e.g. between minute 5 and minute 15.
        val periodicWorkRequest =
            PeriodicWorkRequestBuilder<ErrorLogWorker>(
                15,
                TimeUnit.MINUTES,
                10,
                TimeUnit.MINUTES
            )
                .setConstraints(networkConstraint)
                .build()
        // Because of KEEP, calling this on every start leaves the existing schedule and its timing
        // untouched instead of restarting the period.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                ERROR_LOG_WORK_REQUEST_TAG, // This is a unique name
                ExistingPeriodicWorkPolicy.KEEP, // KEEP the existing work, do not create a new one
                periodicWorkRequest
            )
    }

    /**
     * Reads isPop on each call: when true it creates four daily periodic requests, one per hour in
     * the list, and when false it cancels all four, so calling it after the preference changes
     * brings the schedule into line.
     */
    fun startDataTransferPOPWorker(context: Context) {
        val workManager = WorkManager.getInstance(context.applicationContext)
        val preferences = TornerexSignPreferences()
        // Check if POP is enabled in preferences
        val isPop = preferences.isPop
        if (isPop) {
            // Each hour yields its own schedule name, e.g. 6 becomes "DataTransferPOPWorker-6" and
            // 0 becomes "DataTransferPOPWorker-0".
            val times = arrayOf(6, 12, 18, 0)
            for (time in times) {
                // The value from DateUtils.getInitialDelay is used as milliseconds before the
                // first run; after that, each request repeats once a day.
                val initialDelay = DateUtils.getInitialDelay(time)

                val periodicWorkRequest =
                    PeriodicWorkRequestBuilder<DataTransferPOPWorker>(
                        1, TimeUnit.DAYS
                    )
                        .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                        .build()

                // Use a unique name per time to avoid conflicts
                val uniqueWorkName =
                    "$DATA_TRANSFER_POP_REQUEST_TAG-$time"

                // REPLACE resets each slot on every call, so repeated calls leave one request per
                // hour instead of adding more.
                workManager.enqueueUniquePeriodicWork(
                    uniqueWorkName,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    periodicWorkRequest
                )
            }
        } else {
            cancelDataTransferPOPWork(context)
        }
    }

    fun cancelDataTransferPOPWork(context: Context) {
        val workManager = WorkManager.getInstance(context.applicationContext)
        // These hours must match the list in startDataTransferPOPWorker, since the names are
        // rebuilt from them; an hour present only there would stay scheduled.
        val times = arrayOf(6, 12, 18, 0)
        // Cancel all scheduled POP workers
        for (time in times) {
            val uniqueWorkName =
                "$DATA_TRANSFER_POP_REQUEST_TAG-$time"
            workManager.cancelUniqueWork(uniqueWorkName)
        }
    }

    /**
     * Uses the bare base name with no hour suffix, so it never collides with the four daily
     * schedules and can run alongside them.
     */
    fun startDataTransferPOPWorker15Minute(context: Context) {
        val workManager = WorkManager.getInstance(context.applicationContext)
        val periodicWorkRequest =
            PeriodicWorkRequestBuilder<DataTransferPOPWorker>(
                15, TimeUnit.MINUTES
            ).build()

        val uniqueWorkName = DATA_TRANSFER_POP_REQUEST_TAG

        workManager.enqueueUniquePeriodicWork(
            uniqueWorkName,
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicWorkRequest
        )
    }

    fun cancelDataTransferPOPWork15Minute(context: Context) {
        val workManager = WorkManager.getInstance(context.applicationContext)
        val uniqueWorkName = DATA_TRANSFER_POP_REQUEST_TAG
        workManager.cancelUniqueWork(uniqueWorkName)
    }

    fun cancelWorkManager(context: Context, tag: String) {
        val workManager = WorkManager.getInstance(context.applicationContext)
        // Cancels every request this app has enqueued with WorkManager, including all named and
        // unnamed schedules in this object, not just one.
        workManager.cancelAllWork()
    }


    /**
     * Returns null when the stored version equals the current one; otherwise it saves the current
     * version first and returns it as a part, e.g. stored "1.0" and current "1.1" yields a part
     * for "1.1", and the next call returns null.
     */
    fun fetchVersionApp(): RequestBody? {
        val currentVersion: String = DeviceInfoUtils.getAppVersion()
        val preferences = TornerexSignPreferences()
        val versionApp = preferences.versionApp
        if (versionApp == currentVersion) {
            return null
        } else {
            preferences.versionApp = currentVersion
            return MultiPartUtils.createPartFromString(currentVersion)
        }
    }


    /**
     * Schedules or cancels a worker to clear the device's memory.
     *
     * @param context The application context.
     * @param cancel If true, the work is cancelled; if false, it is scheduled every 15 minutes.
     */
    @JvmStatic
    fun enqueueClearMemoryWorker(context: Context, cancel: Boolean) {
        val workManager = WorkManager.getInstance(context.applicationContext)

        // The cancel path returns before any request is built, so a cancel call never enqueues
        // anything.
        if (cancel) {
            workManager.cancelUniqueWork(CLEAR_MEMORY_WORK_REQUEST_TAG)
            return
        }

        // No constraints are set, so this runs every 15 minutes whether or not a network is
        // available.
        val periodicWorkRequest = PeriodicWorkRequestBuilder<MemoryCleanWorker>(
            15,
            TimeUnit.MINUTES
        ).build()

        workManager.enqueueUniquePeriodicWork(
            CLEAR_MEMORY_WORK_REQUEST_TAG,
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicWorkRequest
        )
    }


    @JvmStatic
    fun enqueueStartAppWorker(context: Context) {
        val networkConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Use the OneTimeWorkRequest builder to create a one-time request.
        val oneTimeWorkRequest =
            OneTimeWorkRequestBuilder<StartPlayerWorker>()
                .setConstraints(networkConstraint)
                .build()

        // Enqueue the one-time work request.
        WorkManager.getInstance(context).enqueue(oneTimeWorkRequest)
    }

    @JvmStatic
    fun rescheduleStartAppWorker(context: Context) {

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // With REPLACE below, repeated calls keep pushing the single pending start 60 seconds past
        // the latest call.
        val request =
            OneTimeWorkRequest.Builder(StartPlayerWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(60, TimeUnit.SECONDS) // Here you assign delay time
                .build()

        WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
            AUTO_START_WORK_REQUEST_TAG,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }


    /**
     * Each call enqueues its own unnamed one-time request with no network constraint, with its
     * input built by TelegramLogoutWorker.createLogoutData from the user and a new preferences
     * instance.
     */
    fun sendLogoutNotification(context: Context, user: RegisterOnline) {
        val data = TelegramLogoutWorker.createLogoutData(context, user, TornerexSignPreferences())
        val request = OneTimeWorkRequestBuilder<TelegramLogoutWorker>()
            .setInputData(data)
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }


}
