/*
 * Trims the log table in the local database to a fixed size, as a WorkManager job.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tornerex.sign.json.online.data.local.database.TornerexDB
import kotlinx.coroutines.coroutineScope

class DeleteOldDataWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {
        try {
            val logDao = TornerexDB.getDatabase(applicationContext).logDao()
            // Once there are 50 or more entries, delete the oldest so that 49 remain
            if (logDao.getLogCount() >= 50) {
                // The count is queried again here; for example, 57 rows gives
                // deleteOldestEntries(8).
                logDao.deleteOldestEntries(logDao.getLogCount() - 49)
            }
            Result.success()
        } catch (e: Exception) {
            // Failure rather than retry means WorkManager does not rerun this request after an
            // exception.
            Result.failure()
        }
    }
}
