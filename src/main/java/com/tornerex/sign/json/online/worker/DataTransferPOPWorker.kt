/*
 * Runs as a background WorkManager job that moves proof-of-play records to the server, one record
 * per run. It first asks POPDataRepository to save the collected play data as a final record, and
 * clears the raw ProofOfPlay table when that save reports true. It then takes the first stored
 * record whose status is false, packs it with the device hardware key into multipart parts, and
 * sends it through POPRepository. On a successful response, the local row is updated with the id
 * and status the server returns. Every outcome is written to the app log through LogUtils.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.data.local.repository.proofofplay.POPDataRepository
import com.tornerex.sign.json.online.data.local.repository.proofofplay.ProofOfPlayRepository
import com.tornerex.sign.json.online.data.local.utils.buildErrorMessage
import com.tornerex.sign.json.online.data.local.utils.buildSuccessMessage
import com.tornerex.sign.json.online.data.repository.proofofplay.POPRepository
import com.tornerex.sign.json.online.di._context
import com.tornerex.sign.json.online.di._popDataRepository
import com.tornerex.sign.json.online.di._popRepository
import com.tornerex.sign.json.online.di._proofOfPlayRepository
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.DateUtils
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.MultiPartUtils
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.ext.toLiveData
import okhttp3.RequestBody

class DataTransferPOPWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Repositories are read once, when the worker is built, from the di holders; any that is null
     * makes each of its safe calls below a no-op.
     */
    private val proofOfPlayRepository: ProofOfPlayRepository? = _proofOfPlayRepository.value

    private val popDataRepository: POPDataRepository? = _popDataRepository.value

    private val popRepository: POPRepository? = _popRepository.value

    /**
     * ctx is the context handed to every LogUtils call in doWork, so the log is written through
     * the shared app context.
     */
    private val ctx: Context = _context.toLiveData().value!!

    /**
     * Only a thrown exception leads to Result.retry; an Error response from the server still ends
     * in success, so WorkManager does not rerun the job for it.
     */
    override suspend fun doWork(): Result {
        return try {
            /**
             * First call Save POP in local DB Event
             * */
            val saved = popDataRepository?.saveProofOfPlayDataFinal()
            // Comparing with true treats a null result, when the repository is missing, the same
            // as false, so the raw table is kept in that case.
            if (saved == true) {
                proofOfPlayRepository?.deleteAllProofOfPlay()
            }
            /**
             * Get One Row of POP Data
             * */
            val popData = popDataRepository?.getFirstRecordWithStatusFalse()

            // The hardware key is read fresh from preferences on each run and identifies the
            // device in the request.
            val hardwareKey = TornerexSignPreferences().hardwareKey
            if (popData == null) {
                return Result.success()
            }
            // Each form field becomes its own RequestBody under the key the request sends; the run
            // has already ended when no unsent row exists, so popData is present here.
            val data = hashMapOf<String, RequestBody>()
            data["id"] = MultiPartUtils.createPartFromInt(popData.id)
            data["hardwareKey"] = MultiPartUtils.createPartFromString(hardwareKey)
            data["data"] = MultiPartUtils.createPartFromString(popData.data)
            data["timeStamp"] = MultiPartUtils.createPartFromString(popData.timeStamp)
            data["status"] = MultiPartUtils.createPartFromBoolean(popData.status)

            /**
             * Send the POP data to the server and update its local status
             * */
            when (val response = popRepository?.requestPOP(data)) {
                is TornerexResponse.Success -> {
                    val popModelData = response.data
                    // The row to update is chosen by the id in the server's reply, not by
                    // popData.id, and gets the status the server sent back.
                    popDataRepository?.updateStatusById(
                        popModelData.id.toInt().orNull(),
                        popModelData.status
                    )

                    LogUtils.setLogData(
                        ctx,
                        buildSuccessMessage(
                            DataTransferPOPWorker::class,
                            "Successfully send data pop id = ${popModelData.id}",
                            DateUtils.getCurrentTime()
                        )
                    )
                }

                is TornerexResponse.Error -> {

                    LogUtils.setLogData(
                        ctx,
                        buildErrorMessage(
                            DataTransferPOPWorker::class,
                            response.message,
                            DateUtils.getCurrentTime()
                        )
                    )
                }

                else -> {
                    // This branch also covers a null response, which happens when popRepository
                    // was not available and the request was never made.
                    LogUtils.setLogData(
                        ctx,
                        buildErrorMessage(
                            DataTransferPOPWorker::class,
                            "Unexpected response",
                            DateUtils.getCurrentTime()
                        )
                    )
                }
            }

            // This is reached after any of the three branches.
            Result.success()
        } catch (e: Exception) {
            LogUtils.setLogData(
                ctx,
                buildErrorMessage(
                    DataTransferPOPWorker::class,
                    "Exception occurred: ${e.message}",
                    DateUtils.getCurrentTime()
                )
            )
            Result.retry()
        }
    }

    fun insertMultipleProofOfPlayEntities(count: Int) {
        val currentTime = DateUtils.getCurrentTime() // Get the current time

        for (i in 1..count) {
            val entity = ProofOfPlayEntity().apply {
                type = "layout"
                scheduleId = 2
                displayId = 2045
                layoutId = i
                mediaId = i
                start = currentTime
                end = currentTime
                tag = ""
                widgetId = 0
            }

            proofOfPlayRepository?.insert(entity)
        }
    }
}
