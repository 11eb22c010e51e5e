/*
 * Uploads the error logs held in the local store in one batch request and, when the server answers
 * with success, deletes the id range the server reports back. The repositories come from the
 * shared DI holders, and the use cases are built on each run around the error repository. Every
 * outcome, whether success, server error or exception, is written through LogHandler so it can be
 * inspected later.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tornerex.sign.json.online.data.repository.error.ErrorRepository
import com.tornerex.sign.json.online.data.repository.setting.SettingRepository
import com.tornerex.sign.json.online.di._errorLogRepository
import com.tornerex.sign.json.online.di._settingRepository
import com.tornerex.sign.json.online.domain.usecase.errorlog.DeleteErrorLogsUseCase
import com.tornerex.sign.json.online.domain.usecase.errorlog.GetErrorLogsUseCase
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.JsonUtils
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.ext.toStringOrEmpty
import com.tornerex.sign.json.online.utils.firebase.crashlytics.CrashlyticsUtils
import com.tornerex.sign.json.online.worker.schedule.handler.LogHandler
import com.tornerex.sign.json.online.worker.schedule.handler.LogType

/**
 * Sends locally stored error logs to the server and deletes the reported range once accepted.
 */
class ErrorLogWorker(
    val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Both repositories are read once, when WorkManager constructs the worker. A holder filled
     * later is not seen by this instance. A null error repository makes doWork ask for a retry,
     * and a null setting repository makes the request step yield null.
     */
    val settingRepository: SettingRepository? = _settingRepository.value
    val errorRepository: ErrorRepository? = _errorLogRepository.value

    companion object {
        const val TAG_ERROR_LOG = "ErrorLogWorker"
    }

    override suspend fun doWork(): Result {
        val errorRepo = errorRepository
            ?: run {
                LogUtils.e(TAG_ERROR_LOG, "ErrorRepository belum siap di Global State. Retrying.")
                return Result.retry()
            }

        val deleteErrorLogsUseCase = DeleteErrorLogsUseCase(errorRepo)
        val getErrorLogsUseCase = GetErrorLogsUseCase(errorRepo)

        return try {
            val log = getErrorLogsUseCase.invoke()

            // A null or empty list ends the run with failure rather than success, and it returns
            // before any request is built.
            if (log.isNullOrEmpty()) {
                LogUtils.d(TAG_ERROR_LOG, "Tidak ada error log di DB. Selesai.")
                return Result.failure()
            }

            // When settingRepository is null, the safe call gives null. That value falls into the
            // empty else branch and still ends in success.
            val response = settingRepository?.requestErrorLogMultiple(log)

            when (response) {
                is TornerexResponse.Success -> {
                    LogUtils.d(TAG_ERROR_LOG, "Success : ${JsonUtils.toJson(response.data)}")
                    // Deletion uses the id bounds returned by the server, not the ids of the list
                    // that was sent, so only the range the server acknowledges is removed.
                    val isDeleted = deleteErrorLogsUseCase.invoke(response.data.startId, response.data.endId)

                    LogUtils.d(TAG_ERROR_LOG, "Delete Log Local : $isDeleted")

                    LogHandler.logMessage(
                        context,
                        LogType.SUCCESS,
                        "RequestErrorLogApi",
                        isDeleted,
                        ErrorLogWorker::class
                    )
                }

                is TornerexResponse.Error -> {
                    LogUtils.d(TAG_ERROR_LOG, "Failure : ${response.message}")
                    LogHandler.logMessage(
                        context,
                        LogType.ERROR,
                        "RequestErrorLogApi",
                        response.message,
                        ErrorLogWorker::class
                    )
                }

                else -> {}
            }

            // A server-side Error is recorded but not retried, because both response branches
            // reach this same success result.
            Result.success()
        } catch (e: Exception) {
            CrashlyticsUtils.log("ErrorLogWorker : Result failure")
            CrashlyticsUtils.logException(e)
            LogUtils.d(TAG_ERROR_LOG, "Exception : ${e.message.toStringOrEmpty()}")
            LogHandler.logMessage(
                context,
                LogType.ERROR,
                "RequestErrorLogApi",
                e.message.toStringOrEmpty(),
                ErrorLogWorker::class
            )
            // Any exception from reading, uploading or deleting is reported to Crashlytics and
            // ends the run with failure, so WorkManager does not retry it.
            Result.failure()
        }
    }

}
