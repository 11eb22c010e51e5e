/*
 * Runs one background polling cycle for a signage player. It sends the device's hardware key,
 * display id, app version and player state to the schedule endpoint, then acts on the reply. A
 * changed campaign schedule or a changed default layout starts several steps: media downloads in
 * one at a time, layout XML and dataset fetches, RSS file writes and download-status reports.
 * Download progress is published as WorkManager progress data. Change detection lives in
 * preferences: an MD5 of the schedule JSON for campaigns, and the default layout id plus its
 * modified date for the default path. Every cycle that completes without an exception schedules
 * the next one, while any thrown exception ends the cycle with a retry and a failed download
 * status.
 */
package com.tornerex.sign.json.online.worker.schedule

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.data.repository.account.AccountRepository
import com.tornerex.sign.json.online.data.repository.error.ErrorRepository
import com.tornerex.sign.json.online.data.repository.layout.mapping.LayoutMappingRepository
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepository
import com.tornerex.sign.json.online.di._accountRepository
import com.tornerex.sign.json.online.di._context
import com.tornerex.sign.json.online.di._errorLogRepository
import com.tornerex.sign.json.online.di._isPlayerRunning
import com.tornerex.sign.json.online.di._layoutMappingRepository
import com.tornerex.sign.json.online.di._layoutRepository
import com.tornerex.sign.json.online.domain.model.FeatureFlag
import com.tornerex.sign.json.online.domain.model.Media
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.domain.usecase.errorlog.SaveErrorLogUseCase
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.ui.setting.TelegramBot
import com.tornerex.sign.json.online.utils.EncryptUtils
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.MultiPartUtils
import com.tornerex.sign.json.online.utils.StorageUtils
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData
import com.tornerex.sign.json.online.utils.download.StatusDownload
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.ext.toLiveData
import com.tornerex.sign.json.online.utils.firebase.crashlytics.CrashlyticsUtils
import com.tornerex.sign.json.online.worker.schedule.handler.LogHandler
import com.tornerex.sign.json.online.worker.schedule.handler.LogType
import com.tornerex.sign.json.online.worker.schedule.handler.OverallDownloadReport
import com.tornerex.sign.json.online.worker.schedule.handler.TornerexSignHandler
import com.tornerex.sign.json.online.worker.schedule.handler.ResponseHandler
import com.tornerex.sign.json.online.worker.schedule.handler.ScreenShotHandler
import com.tornerex.sign.json.online.worker.schedule.handler.StorageHandler
import com.tornerex.sign.json.online.worker.utils.TornerexWorkManager
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils
import dev.kupil.kupildown.KupilDownloader
import dev.kupil.kupildown.utils.DownloaderConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/**
 * Collaborators are read once, at construction, from the shared holders. The repositories may be
 * null, in which case every request they back yields null and falls through to the empty else
 * branches.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class TornerexAppWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    private val TAG = TornerexAppWorker::class.java.simpleName
    private val accountRepository: AccountRepository? = _accountRepository.value

    private val layoutRepository: LayoutRepository? = _layoutRepository.value
    private val layoutMappingRepository: LayoutMappingRepository? = _layoutMappingRepository.value
    val errorRepository: ErrorRepository? = _errorLogRepository.value
    /**
     * The non-null assertion makes construction throw if the shared context holder has no value
     * yet. This context, not the worker's own, is used for downloads and log writes.
     */
    private val ctx: Context = _context.toLiveData().value!!
    /**
     * Snapshot taken at construction, so a change in player state while the worker runs is not
     * sent.
     */
    private val playerRunning: Boolean = _isPlayerRunning.value

    /**
     * Null when no error repository is available, which turns executeSaveError into a no-op.
     */
    private val saveErrorLogUseCase = errorRepository?.let { SaveErrorLogUseCase(it) }


    override suspend fun doWork(): Result {
        try {
            val userData = TornerexSignPreferences().userData
            // The key stored with the user's account wins, and the standalone preference is the
            // fallback when user data or its key is missing.
            val hardwareKey = userData?.result?.hardwareKey ?: TornerexSignPreferences().hardwareKey

            val hardwareKeyPart = MultiPartUtils.createPartFromString(hardwareKey)
            val currentDisplayIdPart = MultiPartUtils.createPartFromString(TornerexSignPreferences().currentDisplayId.orNull(""))
            val playerRunningPart = MultiPartUtils.createPartFromBoolean(playerRunning)

            // Telegram updates are polled once per cycle, before the schedule request, and only
            // when the preference is on.
            if (TornerexSignPreferences().isTelegramBot) {
                val telegramBot = TelegramBot()
                telegramBot.checkUpdatesOnce()
            }

            // A null repository gives a null result, which matches only the else branch, so the
            // cycle still reschedules and returns success.
            val result = accountRepository?.requestSchedule(hardwareKeyPart, currentDisplayIdPart, WorkManagerUtils.fetchVersionApp(), playerRunningPart)
            when (result) {
                is TornerexResponse.Success -> {
                    val scheduled = result.data
                    // Schedule handling runs first and may suspend through all downloads before
                    // the screenshot, proof-of-play and storage handlers see the display settings.
                    handleScheduleSuccessSchedule(scheduled.schedule)
                    ScreenShotHandler.handleScreenShot(scheduled.display)
                    TornerexSignHandler.handlePOP(scheduled.display.popEnabled)
                    // Auto restart always runs, as in the EmptyLayout branch below; POP handling
                    // runs ungated here, while that branch gates it on FLAG_IS_POP.
                    TornerexSignHandler.handleAutoRestart(scheduled.display)
                    if (FeatureFlag.activeFeatures == "FLAG_IS_AUTO_DELETE") {
                        StorageHandler.handleAutoDeleteStorage(scheduled.display.autoDeleteStorage)
                    }

                }
                is TornerexResponse.EmptyLayout -> {
                    val scheduled = result.data
                    // Default-layout path, taken when the reply carries display settings but no
                    // campaign schedule.
                    handleEmptyLayoutResponse(scheduled.display)
                    ScreenShotHandler.handleScreenShot(scheduled.display)
                    TornerexSignHandler.handleAutoRestart(scheduled.display)
                    if (FeatureFlag.activeFeatures == "FLAG_IS_AUTO_DELETE") {
                        StorageHandler.handleAutoDeleteStorage(scheduled.display.autoDeleteStorage)
                    }
                    if (FeatureFlag.activeFeatures == "FLAG_IS_POP") {
                        TornerexSignHandler.handlePOP(scheduled.display.popEnabled)
                    }
                    LogUtils.d("CheckScreenShot", "TornerexResponse.EmptyLayout : ${Gson().toJson(scheduled.display)}")
                }
                is TornerexResponse.Empty -> {
                    ResponseHandler.handleEmptyResponse()
                }
                is TornerexResponse.Error -> {
                    ResponseHandler.handleErrorResponse(result.message)
                }
                else -> {
                    LogUtils.d(TAG, "doWork: Masuk Ke Empty")
                }
            }
            // Reached only when no exception was thrown; the retry path relies on WorkManager's
            // retry instead of this reschedule.
            TornerexWorkManager.rescheduleApiTask(context)
            return Result.success()
        } catch (e: Exception) {
            CrashlyticsUtils.log("TornerexAppWorker : Result Retry")
            CrashlyticsUtils.logException(e)
            LogUtils.d("CheckScreenShot", e.message.toString())
            LogHandler.logMessage(ctx, LogType.ERROR, "Error Work Manager", "Result Retry", TornerexAppWorker::class)
            // The failure status is posted through the main executor of the worker's context
            // before retry is returned.
            val mainExecutor: Executor = ContextCompat.getMainExecutor(context)
            mainExecutor.execute { DownloadStatusLiveData.postValue(StatusDownload.DOWNLOAD_FAILED) }
            return Result.retry()
        }
    }

    private suspend fun handleScheduleSuccessSchedule(scheduleData: List<Scheduled.Result>) {
        // Runs before the change check, so it happens on every successful poll even when nothing
        // changed.
        TornerexSignPreferences().removeLayoutIfNoDefaultLayout()
        // The hash covers the whole serialized list, so any change to any field or to the order of
        // the results gives a new id and a full re-download.
        val newLayoutId = EncryptUtils.md5(Gson().toJson(scheduleData))
        val previousLayoutId = TornerexSignPreferences().eventSchedule

        val overallReports = mutableListOf<OverallDownloadReport>()

        if (newLayoutId == previousLayoutId) {
            LogUtils.d(TAG, "No changes in layout ID; skipping download tasks.")
            return
        }

        TornerexSignPreferences().saveScheduledResults(scheduleData)
        LogUtils.d(TAG, "newLayoutId != previousLayoutId: ${TornerexSignPreferences().eventSchedule}")
        DownloadStatusLiveData.postValue(StatusDownload.DOWNLOAD_RUNNING)

        TornerexSignPreferences().saveScheduledResults(scheduleData)

        // Status "2" is sent before downloads start, and "1" is sent after the files are written.
        statusDownload("2")

        val downloaderConfig = DownloaderConfig(true)
        val downloader = KupilDownloader.create(ctx, downloaderConfig)

        // Only the first result is used. The hash and the saved results still cover the whole
        // list.
        val firstResult = scheduleData.firstOrNull()
        if (firstResult == null) {
            LogUtils.d("MediaDownloader", "Tidak ada data yang tersedia untuk diunduh.")
            return
        }

        val mediaList = firstResult.mappingJson
        val allLayouts = firstResult.layouts
        // Layouts are grouped by layoutID, but the XML request runs inside the inner loop, so it
        // is made once per layout entry, not once per group.
        val groupedLayouts = allLayouts.groupBy { it.layoutID }

        groupedLayouts.forEach { (layoutID, layouts) ->
            layouts.forEach { layout ->
                hitLayoutXMLApiMappingCampaign(layoutID.toString())
                StorageHandler.handleMediaToJsonCampaignNew(layoutID.toString(), layout.media) { _, _ -> }
            }
        }

        var savedItems =  mediaList

        // Maps per-file progress onto one overall percentage. Example: index 2 of 5 files at 50
        // percent gives 2/5 + 0.5/5 = 0.5, reported as 50. The file name is read from
        // mediaList[index], so index must be a valid position there.
        val onProgressMulti: (index: Int, totalFiles: Int, percent: Int) -> Unit = { index, totalFiles, progress ->
            val currentFileProgress = index.toDouble() / totalFiles.toDouble()
            val subFileProgress = (progress / 100.0) / totalFiles.toDouble()
            val overallProgress = ((currentFileProgress + subFileProgress) * 100).roundToInt()
            val workData = workDataOf(
                KEY_PROGRESS_OVERALL to overallProgress,
                KEY_FILE_NAME to mediaList[index].mediaFileName,
                KEY_FILE_PROGRESS to progress,
                KEY_CURRENT_INDEX to index,
                KEY_TOTAL_FILES to totalFiles
            )
            setProgressAsync(workData)
            LogUtils.d("WorkerProgress", "Downloading ${mediaList[index].mediaFileName}: $progress% (Total: $overallProgress%)")
        }

        // Downloads the campaign media into the campaign folder. Errors it reports are saved
        // through executeSaveError.
        val downloader2 = MediaDownloaderV2(
            pDownloader = downloader,
            isCampaign = true,
            mediaList = mediaList,
            onErrorLog = { tag, message -> executeSaveError(tag, message) }
        )

        // Any exception from the downloader becomes a report in which every file counts as failed,
        // so the XML, mapping, dataset and RSS steps still run.
        val report2 = try {
            downloader2.startDownload(onProgress = onProgressMulti)
        } catch (e: Exception) {
            LogUtils.d("Worker", "Download dibatalkan atau error WorkManager: ${e.message}")
            OverallDownloadReport(
                totalFiles = mediaList.size,
                successfulDownloads = emptyList(),
                failedDownloads = mediaList.map { it.mediaFileName }
            )
        }

        overallReports.add(report2)
        logDownloadResult(report2, ctx, DOWNLOAD_SCHEDULED)
        // A failed file is reported as a failed download, and the schedule's hash is stored only
        // once every file is in, so the next poll fetches what is missing.
        if (report2.failedDownloads.isNotEmpty()) {
            DownloadStatusLiveData.postValue(StatusDownload.DOWNLOAD_FAILED)
            return
        }
        TornerexSignPreferences().eventSchedule = newLayoutId

        // Suspends until the media mapping file is written, then sends status "1".
        executeHandleMediaAndStatus(allLayouts, savedItems, true)

        allLayouts.forEach { layout ->
            val datasetIds = layout.datasetIds
            // Layouts without datasets make no dataset request.
            if (datasetIds.isNotEmpty()) {
                hitLDatasetCampaignApi(datasetIds, layout.layoutID.toString())
            }
        }

        val mappingRssList = firstResult.mappingRss

        mappingRssList.forEach { mappingRss ->
            val message = mappingRss.data
            val layoutId = mappingRss.layoutId.toString()
            // Each RSS payload is written under its own layout id and file name; the write
            // callback is ignored.
            StorageUtils.saveFileRssJson(message, { _, _ -> }, layoutId, mappingRss.fileName)
        }
    }


    /**
     * Stores the display name and id, then compares the default layout id and modified date with
     * the stored values. Downloads run only when either one changed. Both stored values are
     * updated before any download; a failed media download clears the stored date again, so the
     * next poll repeats it.
     */
    private suspend fun handleEmptyLayoutResponse(display: Scheduled.DisplayLayout) {
        val preferences = TornerexSignPreferences()
        preferences.removeLayoutIfNoSchedule()
        preferences.setDisplayName(display.display)
        preferences.setDisplayId(display.displayId)
        val newLayoutId = display.defaultLayoutId
        val newLayoutModifiedDate = display.layoutModifiedDt
        val prevLayoutId = preferences.defaultLayoutId
        // A missing stored date becomes empty, so a first run with a non-empty server date counts
        // as changed.
        val prevLayoutModifiedDate = preferences.defaultLayoutModifiedDate.orEmpty()
        val diffLayout = newLayoutId != prevLayoutId
        val sameLayoutModifiedDate = newLayoutModifiedDate == prevLayoutModifiedDate
        if (diffLayout) {
            preferences.defaultLayoutId = newLayoutId
        }
        if (!sameLayoutModifiedDate) {
            preferences.defaultLayoutModifiedDate = newLayoutModifiedDate
        }

        val overallReports = mutableListOf<OverallDownloadReport>()

        if (diffLayout || !sameLayoutModifiedDate) {
            LogUtils.d("CheckDatanya", "handleEmptyLayoutResponse: ")

            val downloaderConfig = DownloaderConfig(true)
            val downloader = KupilDownloader.create(ctx, downloaderConfig)
            DownloadStatusLiveData.postValue(StatusDownload.DOWNLOAD_RUNNING)

            statusDownload("2")

            val layoutId = newLayoutId.toString()
            val media = display.media

            // With no media, the layout XML is still fetched and written. Otherwise it is fetched
            // after the download report.
            if (media.isEmpty()) {
                hitLayoutXMLApiRecursively(true, layoutId, display.media)
            } else {
                // Same progress mapping as the schedule path, reading the file name from
                // display.media.
                val onProgress: (index: Int, totalFiles: Int, percent: Int) -> Unit = { index, totalFiles, progress->
                    val currentFileProgress = index.toDouble() / totalFiles.toDouble()
                    val subFileProgress = (progress / 100.0) / totalFiles.toDouble()
                    val overallProgress = ((currentFileProgress + subFileProgress) * 100).roundToInt()

                    val workData = workDataOf(
                        KEY_PROGRESS_OVERALL to overallProgress,
                        KEY_FILE_NAME to display.media[index].mediaFileName,
                        KEY_FILE_PROGRESS to progress,
                        KEY_CURRENT_INDEX to index,
                        KEY_TOTAL_FILES to totalFiles
                    )
                    setProgressAsync(workData)
                    LogUtils.d("WorkerProgress", "Downloading ${display.media[index].mediaFileName}: $progress% (Total: $overallProgress%)")
                }

                // The default layout's media go to the default folder, while the XML request below passes true.
                val downloader2 = MediaDownloaderV2(
                    pDownloader = downloader,
                    isCampaign = false,
                    mediaList = display.media,
                    onErrorLog = { tag, message -> executeSaveError(tag, message) }
                )

                val report2 = try {
                    downloader2.startDownload(onProgress = onProgress)
                } catch (e: Exception) {
                    LogUtils.d("Worker", "Download dibatalkan atau error WorkManager: ${e.message}")
                    OverallDownloadReport(totalFiles = display.media.size, successfulDownloads = emptyList(), failedDownloads = display.media.map { it.mediaFileName })
                }
                overallReports.add(report2)
                logDownloadResult(report2, ctx, DOWNLOAD_DEFAULT)
                // A failed file is reported as a failed download, and the stored date is cleared so
                // the next poll fetches what is missing.
                if (report2.failedDownloads.isNotEmpty()) {
                    preferences.defaultLayoutModifiedDate = ""
                    DownloadStatusLiveData.postValue(StatusDownload.DOWNLOAD_FAILED)
                    return
                }
                hitLayoutXMLApiRecursively(true, layoutId, display.media)
            }

            // Unlike the campaign path, datasets here are saved without a layout id.
            val datasetId = display.dataSetId
            if (datasetId.isNotEmpty()) {
                hitLDatasetApi(datasetId)
            }

            val mappingRssList = display.mappingRss

            mappingRssList.forEach { mappingRss ->
                val message = mappingRss.data
                val layoutId = mappingRss.layoutId.toString()
                // Same as the schedule path but with the trailing flag set to true.
                StorageUtils.saveFileRssJson(message, { _, _ -> }, layoutId, mappingRss.fileName, true)
            }
        }
    }

    /**
     * Tags for download logs and keys for the progress data set by the download callbacks.
     * Anything reading this worker's progress must use these keys.
     */
    companion object {
        const val DOWNLOAD_DEFAULT = "MEDIA DOWNLOAD DEFAULT"
        const val DOWNLOAD_SCHEDULED = "MEDIA DOWNLOAD SCHEDULED"
        const val KEY_FILE_NAME = "file_name"
        const val KEY_FILE_PROGRESS = "file_progress"
        const val KEY_CURRENT_INDEX = "current_index"
        const val KEY_TOTAL_FILES = "total_files"
        const val KEY_PROGRESS_OVERALL = "progress_overall"
    }

    /**
     * Makes a single layout XML request. On success it writes the media JSON, then waits for the
     * XML write, which sends status "1". On error it calls removeLayoutIfNoDefaultLayout and logs
     * the message.
     */
    private suspend fun hitLayoutXMLApiRecursively(isDefault: Boolean, layoutId: String, mediaList: List<Media>) {
        val layoutIdPart = MultiPartUtils.createPartFromString(layoutId)

        when (val result = layoutRepository?.requestLayoutXml(layoutIdPart)) {
            is TornerexResponse.Success -> {
                val layoutData = result.data
                StorageHandler.handleMediaToJson(isDefault, mediaList)
                executeHandleLayoutXMLDefault(layoutData)
            }
            is TornerexResponse.Error -> {
                TornerexSignPreferences().removeLayoutIfNoDefaultLayout()
                LogHandler.logMessage(ctx, LogType.ERROR, "FetchLayoutMappingApi", result.message, TornerexAppWorker::class)
                LogUtils.d("okhttp : "+result.message)
            }
            else -> {}
        }
    }

    /**
     * Campaign variant: on success the XML is handed over with its layout id, with no callback and
     * no status report.
     */
    private suspend fun hitLayoutXMLApiMappingCampaign(layoutId: String) {
        val layoutIdPart = MultiPartUtils.createPartFromString(layoutId)

        when (val result = layoutRepository?.requestLayoutXml(layoutIdPart)) {
            is TornerexResponse.Success -> {
                val layoutData = result.data
                StorageHandler.handleLayoutXmlCampaign(layoutData, layoutId)
            }
            is TornerexResponse.Error -> {
                TornerexSignPreferences().removeLayoutIfNoDefaultLayout()
                LogHandler.logMessage(ctx, LogType.ERROR, "FetchLayoutXMLCampaignApi", result.message, TornerexAppWorker::class)
            }
            else -> {}
        }
    }

    private suspend fun hitLDatasetApi(dataSetIds: List<String>) {
        // joinToString uses its default ", " separator. Quotes wrap each id and spaces are
        // stripped per element, so the separator's own space stays. Example: ["a b", "c"] becomes
        // "ab", "c", each part in quotes.
        val dataSetId = dataSetIds.joinToString {
            "\"$it\"".replace(" ", "")
        }
        val dataSetIdPart = MultiPartUtils.createPartFromString(dataSetId)
        val tagPart = MultiPartUtils.createPartFromString("dataSet")


        when (val result = layoutMappingRepository?.requestDataset(dataSetIdPart, tagPart)) {
            is TornerexResponse.Success -> {
                LogUtils.d("hitLDatasetApi : ${result.data}")
                // The payload is saved as its toString() text, with no layout id.
                val dataSets = result.data.toString()
                StorageUtils.saveDataSetToLocalStorage(dataSets) { _, _ ->
                    LogHandler.logMessage(ctx, LogType.SUCCESS, "FetchDataApi : Save File dataSet.json", null, TornerexAppWorker::class)
                }
                LogUtils.d("hitLDatasetApi Success : $dataSets")
            }
            is TornerexResponse.Error -> {
                LogHandler.logMessage(ctx, LogType.ERROR, "FetchDataApi", result.message, TornerexAppWorker::class)
                LogUtils.d("hitLDatasetApi : ${result.message}")
            }
            else -> {}
        }
    }

    private suspend fun hitLDatasetCampaignApi(dataSetIds: List<String>, layoutId: String) {
        // Builds the request the same way as hitLDatasetApi, but saves the result under the given
        // layout id.
        val dataSetId = dataSetIds.joinToString {
            "\"$it\"".replace(" ", "")
        }
        val dataSetIdPart = MultiPartUtils.createPartFromString(dataSetId)
        val tagPart = MultiPartUtils.createPartFromString("dataSet")


        when (val result = layoutMappingRepository?.requestDataset(dataSetIdPart, tagPart)) {
            is TornerexResponse.Success -> {
                val dataSets = result.data.toString()
                StorageUtils.saveDataSetToLocalStorage(dataSets, layoutId) { _, _ ->
                    LogHandler.logMessage(ctx, LogType.SUCCESS, "FetchDataCampaignApi", null, TornerexAppWorker::class)
                }
                LogUtils.d("hitLDatasetApi Success : $dataSets")
            }
            is TornerexResponse.Error -> {
                LogHandler.logMessage(ctx, LogType.ERROR, "FetchDataCampaignApi", result.message, TornerexAppWorker::class)
                LogUtils.d("hitLDatasetApi : ${result.message}")
            }
            else -> {}
        }
    }


    /**
     * Reports a download status code for this device. Failures are only logged, never thrown, so
     * the download flow continues. It reads the standalone hardware key preference, not the
     * user-data key that doWork prefers.
     */
    private suspend fun statusDownload(status: String) {
        val hardwareKeyPart = MultiPartUtils.createPartFromString(TornerexSignPreferences().hardwareKey)
        val stat = MultiPartUtils.createPartFromString(status)
        when (val result = accountRepository?.requestStatusDownload(hardwareKeyPart , stat)) {
            is TornerexResponse.Success -> {
                val statusDownload = result.data
                LogHandler.logMessage(ctx, LogType.SUCCESS, "RequestStatusDownload", null, TornerexAppWorker::class)
            }
            is TornerexResponse.Error -> {
                LogHandler.logMessage(ctx, LogType.ERROR, "RequestStatusDownload", result.message, TornerexAppWorker::class)
            }
            else -> {}
        }
    }

    private suspend fun executeHandleMediaAndStatus(
        layouts: List<Scheduled.Layout>,
        mappingMedia: List<Media>,
        saveFile: Boolean
    ) {
        // Waits until the media mapping file has been written
        suspendCancellableCoroutine<Unit> { continuation ->
            val cbCampaignLibraryJson = object : StorageCallback<Unit> {
                // The library write's result does not affect when the coroutine resumes.
                override fun onSuccess(result: Unit) {}
                override fun onError(errorMessage: String, errorCode: Int?) {}
            }
            // Only this callback resumes the coroutine, on success or on error, so the flow
            // continues either way.
            val cbMediaMappingJson = object : StorageCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    // Resumes with no isActive check, so it relies on the callback firing at most
                    // once.
                    continuation.resume(Unit)
                }
                override fun onError(errorMessage: String, errorCode: Int?) {
                    // Skips resuming when the coroutine is no longer active, such as after
                    // cancellation.
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }

            // Save campaignLibraryJson
            StorageUtils.saveCampaignLibraryJson(mappingMedia, cbCampaignLibraryJson)
            // If this callback never runs, the worker stays suspended here until it is cancelled.
            StorageHandler.handleMediaToMultiMappingJson(layouts, saveFile, cbMediaMappingJson)
        }
        // Sent whether the mapping write succeeded or failed.
        statusDownload("1")
    }

    /**
     * Suspends until the XML write callback fires, with success or error, then sends status "1".
     */
    private suspend fun executeHandleLayoutXMLDefault(layout: String) {
        // Waits until the layout XML has been written
        suspendCancellableCoroutine<Unit> { continuation ->
            val cbLayoutXml = object : StorageCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    continuation.resume(Unit)
                }
                override fun onError(errorMessage: String, errorCode: Int?) {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }
            StorageHandler.handleLayoutXml(layout, cbLayoutXml)
        }
        statusDownload("1")
    }

    /**
     * Success means no failed files. The persistent log always gets the English text, and the
     * debug log gets the second message, which differs only on failure.
     */
    private fun logDownloadResult(report: OverallDownloadReport, context: Context, source: String) {
        val failedCount = report.failedDownloads.size
        val isSuccess = failedCount == 0

        val logEnglish = if (isSuccess) "All media for Layout has been downloaded successfully!" else "Layout download completed with $failedCount failure"
        val logMessage = if (isSuccess) logEnglish else "Unduhan Layout selesai dengan $failedCount kegagalan."
        val logType = if (isSuccess) LogType.SUCCESS else LogType.ERROR

        LogUtils.d("MediaDownloader", logMessage)
        LogHandler.logMessage(context, logType, "Downloader", logEnglish, TornerexAppWorker::class)
    }

    /**
     * Joins tag and message as "tag : message", for example "Download : timeout". Nothing is saved
     * when no error repository was available.
     */
    private suspend fun executeSaveError(tag: String, message: String) {
        val errorMessage = "$tag : $message"
        saveErrorLogUseCase?.invoke(errorMessage)
    }

}
