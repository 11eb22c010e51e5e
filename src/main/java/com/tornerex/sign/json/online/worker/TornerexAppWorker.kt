/*
 * Runs one background pass that polls the server for this display's schedule and mirrors it to
 * local storage, then reschedules itself. doWork sends the hardware key, display id, app version
 * and player flag; its response picks between a campaign branch that walks every scheduled layout
 * and a default-layout branch used when no schedule exists. Both branches fetch layout mappings,
 * layout XML and datasets, download each media file with a bounded retry and write JSON files once
 * every file of a batch is settled. Progress is published through DownloadStatusLiveData, and
 * display settings are copied into TornerexSignPreferences. Completion per batch is counted in a map
 * guarded by a Mutex that belongs to that batch only.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.data.local.utils.buildErrorMessage
import com.tornerex.sign.json.online.data.local.utils.buildSuccessMessage
import com.tornerex.sign.json.online.data.repository.account.AccountRepository
import com.tornerex.sign.json.online.data.repository.layout.mapping.LayoutMappingRepository
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepository
import com.tornerex.sign.json.online.di._accountRepository
import com.tornerex.sign.json.online.di._context
import com.tornerex.sign.json.online.di._isPlayerRunning
import com.tornerex.sign.json.online.di._layoutMappingRepository
import com.tornerex.sign.json.online.di._layoutRepository
import com.tornerex.sign.json.online.domain.model.LayoutMapping
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.DisplayUtils
import com.tornerex.sign.json.online.utils.EncryptUtils
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.MultiPartUtils
import com.tornerex.sign.json.online.utils.StorageUtils
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData
import com.tornerex.sign.json.online.utils.download.ScreenShotStatus
import com.tornerex.sign.json.online.utils.download.ScreenShotStatusLiveData
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.ext.toLiveData
import com.tornerex.sign.json.online.utils.firebase.crashlytics.CrashlyticsUtils
import com.tornerex.sign.json.online.worker.utils.TornerexWorkManager
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils
import id.tornerex.pdownloader.PDownloader
import id.tornerex.pdownloader.utils.DownloaderConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A CoroutineWorker whose repositories, context and player flag are read once from the shared di
 * holders when the worker is constructed. Any of the three repositories may be null; every call
 * goes through a safe call, so a null repository makes that request yield null and fall into an
 * empty else branch.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class TornerexAppWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    private val TAG = TornerexAppWorker::class.java.simpleName
    private val accountRepository: AccountRepository? = _accountRepository.value
    private val layoutRepository: LayoutRepository? = _layoutRepository.value
    private val layoutMappingRepository: LayoutMappingRepository? = _layoutMappingRepository.value
    /**
     * The !! makes construction throw a NullPointerException when the context holder has no value
     * yet. Every PDownloader instance is built from this context, not from the worker's own
     * context.
     */
    val ctx: Context = _context.toLiveData().value!!
    /**
     * This is read once, when the worker is built. A change to the holder after that is not
     * reported until the next run.
     */
    val playerRunning = _isPlayerRunning.value
    // Set when a campaign mapping or XML request of this run returns an error.
    private var campaignRequestFailed = false
    // Set when a layout of the schedule entry being processed has media mappings.
    private var campaignHasMedia = false
    /**
     * Failures that come back as a TornerexResponse only take their own branch and still end in
     * success and a reschedule. Only a thrown exception turns the run into Result.retry.
     */
    override suspend fun doWork(): Result {
        return try {
            // The hardware key from the stored user data takes priority, and the separately stored
            // hardwareKey is the fallback when any link in that chain is null.
            val data = TornerexSignPreferences().userData?.result?.hardwareKey
                ?: TornerexSignPreferences().hardwareKey
            val hardwareKey = MultiPartUtils.createPartFromString(data)
            val displayId = MultiPartUtils.createPartFromString(TornerexSignPreferences().currentDisplayId.orNull(""))
            val isPlayerRunning = MultiPartUtils.createPartFromBoolean(playerRunning)
            val version = WorkManagerUtils.fetchVersionApp()

            // A null repository makes result null, which matches none of the typed branches and
            // lands in the final else.
            val result = accountRepository?.requestSchedule(hardwareKey, displayId,version, isPlayerRunning)
            when (result) {
                is TornerexResponse.Success -> {
                    // The schedule is handled before the display settings, and its download phase
                    // is awaited, so the screenshot, POP and restart settings are written only
                    // after every layout's mapping, XML and dataset requests have returned.
                    handleScheduleSuccessSchedule(result.data.schedule)
                    handleScreenShot(result.data.display)
                    handlePOP(result.data.display.popEnabled)
                    handleAutoRestart(result.data.display)
                }

                is TornerexResponse.Empty -> handleEmptyResponse()
                is TornerexResponse.EmptyLayout -> {
                    // The default-layout path also copies the auto-delete flag. The campaign path
                    // above does not.
                    handleEmptyLayoutResponse(result.data.display)
                    handleScreenShot(result.data.display)
                    handlePOP(result.data.display.popEnabled)
                    handleAutoRestart(result.data.display)
                    handleAutoDeleteStorage(result.data.display.autoDeleteStorage)
                    LogUtils.d("CheckScreenShot", "TornerexResponse.EmptyLayout : ${Gson().toJson(result.data.display)}")
                }

                is TornerexResponse.Error -> handleErrorResponse(result.message)
                else -> {
                    LogUtils.d(TAG, "doWork: Masuk Ke Empty")
                }
            }

            // This runs for every response type, so polling continues even when the server
            // reported an error.
            TornerexWorkManager.rescheduleApiTask(context)

            Result.success()
        } catch (e: Exception) {
            CrashlyticsUtils.log("TornerexAppWorker : Result Retry")
            CrashlyticsUtils.logException(e)
            LogUtils.d("CheckScreenShot", e.message.toString())
            logErrorMessage("Error Work Manager", "Result Retry")
            // On any exception the failure status is posted from the main executor before the
            // retry result is returned, so observers see "downloadFailed" even though WorkManager
            // will run the worker again.
            val mainExecutor = ContextCompat.getMainExecutor(context)
            mainExecutor.execute {
                DownloadStatusLiveData.postValue("downloadFailed")
            }
            Result.retry()
        }
    }

    /**
     * Only the value 1 turns remote auto-delete on; 0, 2 or any other number stores false.
     */
    private fun handleAutoDeleteStorage(autoDeleteStorage : Int) {
        TornerexSignPreferences().autoDeleteRemote = autoDeleteStorage == 1
    }

    /**
     * Detects whether the schedule changed by hashing its Gson JSON with MD5 and comparing the
     * hash to the one saved by the previous run. For example, if the same two schedule entries
     * arrive in the same order, the hash matches and the method returns before any request.
     * Reordering them changes the JSON, so the same data in a new order counts as a change.
     */
    private suspend fun handleScheduleSuccessSchedule(newData: List<Scheduled.Result>) {
        // This runs before the change check, so it happens on every successful poll, even when
        // nothing else follows.
        TornerexSignPreferences().removeLayoutIfNoDefaultLayout()
        val schedule = Gson().toJson(newData)
        val newLayoutId = EncryptUtils.md5(schedule)
        val previousLayoutId = TornerexSignPreferences().eventSchedule
        LogUtils.d("CheckValue", "newLayoutId = $newLayoutId")
        LogUtils.d("CheckValue", "previousLayoutId = $previousLayoutId")

        // Cek nilai
        if (newLayoutId == previousLayoutId) {
            LogUtils.d(TAG, "No changes in layout ID; skipping download tasks.")
            return
        }

        TornerexSignPreferences().saveScheduledResults(newData)

        LogUtils.d(TAG, "newLayoutId != previousLayoutId: " + newLayoutId)

        // Observers are told a download is running before the server gets the status report below.
        // Both happen only on a real change.
        DownloadStatusLiveData.postValue("downloadRunning")
        TornerexSignPreferences().saveScheduledResults(newData)
        statusDownload("2")

        // Layouts are processed one at a time in schedule order. Each mapping request is awaited
        // before the next layout, but the media downloads it starts run on in the background.
        newData.forEach { scheduleLayout ->
            LogUtils.d("CheckDataLayout  :  ${Gson().toJson(scheduleLayout)}")
            campaignHasMedia = false
            scheduleLayout.layouts.forEach { layout ->
                val id = layout.layoutID.toString()
                hitLayoutMappingApiCampaign(id, scheduleLayout)

                // The dataset request is sent only when the layout lists at least one dataset id,
                // and the result is filed under that layout's id.
                if (layout.datasetIds.isNotEmpty()) {
                    hitLDatasetCampaignApi(layout.datasetIds, id)
                }
            }
            // An entry with several layouts and no media in any of them has no download batch to
            // write its campaign JSON, so it is written here once its layouts are processed.
            if (scheduleLayout.layouts.size > 1 && !campaignHasMedia) {
                handleMediaToMultiMappingJson(scheduleLayout.layouts, true)
            }
        }

        // The new hash is saved only after every layout's requests have returned without an
        // error, so a run that throws or fails a mapping or XML request is repeated next poll.
        if (!campaignRequestFailed) {
            TornerexSignPreferences().eventSchedule = newLayoutId
        }
    }

    /**
     * An empty response changes nothing stored. It only tells observers there is no layout to
     * download.
     */
    private fun handleEmptyResponse() {
        DownloadStatusLiveData.postValue("noLayoutDownload")
    }

    /**
     * Keeps the stored default layout in step with the display record and starts a download when
     * either the layout id or its modified date differs from the stored values. For example,
     * stored id 7 with date "A" against a response of id 7 with date "B" saves "B" and downloads
     * again. A matching id and date skips all requests.
     */
    private suspend fun handleEmptyLayoutResponse(display: Scheduled.DisplayLayout) {
        TornerexSignPreferences().removeLayoutIfNoSchedule()
        val response = display.defaultLayoutId
        val response2 = display.layoutModifiedDt

        TornerexSignPreferences().displayName = display.display
        TornerexSignPreferences().displayId = display.displayId

        val localLayoutId = TornerexSignPreferences().defaultLayoutId
        // A missing stored date is read as an empty string, so the comparison below works on two
        // non-null values.
        val localModifiedDate = TornerexSignPreferences().defaultLayoutModifiedDate ?: ""

        if (response != localLayoutId) {
            TornerexSignPreferences().defaultLayoutId = response
        }

        if (response2 != localModifiedDate) {
            TornerexSignPreferences().defaultLayoutModifiedDate = response2
        }

        // These compare against the locals captured before the writes above, so they still show
        // the change after the preferences have been updated.
        val haveIdChange = response != localLayoutId
        val timeModifiedChange = response2 != localModifiedDate

        LogUtils.d("ID : $haveIdChange")
        LogUtils.d("LAYOUT ID Local : ${TornerexSignPreferences().defaultLayoutId}")
        LogUtils.d("TIME : $timeModifiedChange")

        if (response != localLayoutId || response2 != localModifiedDate) {
            LogUtils.d("CheckDatanya", "handleEmptyLayoutResponse: ")
            DownloadStatusLiveData.postValue("downloadRunning")
            statusDownload("2")
            // Only the default layout id is requested here. The dataset request below uses the
            // display record's own dataset ids, without a layout id.
            hitLayoutMappingApi(response.toString())

            if (display.dataSetId.isNotEmpty()) {
                hitLDatasetApi(display.dataSetId)
            }
        }
    }

    /**
     * An error reply clears stored layout data through removeLayoutIfNoSchedule and leaves a
     * Crashlytics breadcrumb. Nothing is posted to DownloadStatusLiveData.
     */
    private fun handleErrorResponse(errorMessage: String) {
        TornerexSignPreferences().removeLayoutIfNoSchedule()
        CrashlyticsUtils.log("TornerexAppWorker Error Response : $errorMessage")
    }

    /**
     * Routes the default layout. A non-empty mapping list has its XML saved and goes to the media
     * download into the shared library folder. An empty list goes to the XML request, which then writes the (empty)
     * mapping JSON itself. Errors are only logged.
     */
    private suspend fun hitLayoutMappingApi(id: String) {
        val layoutId = MultiPartUtils.createPartFromString(id)
        val layoutMappingResult = layoutMappingRepository?.requestLayoutMapping(layoutId)
        when (layoutMappingResult) {
            is TornerexResponse.Success -> {
                val data = layoutMappingResult.data
                val isDefaultLayout = true
                if (data.isNotEmpty()) {
                    when (val layoutXMLResult = layoutRepository?.requestLayoutXml(layoutId)) {
                        is TornerexResponse.Success -> StorageUtils.saveXmlToLocalStorage(layoutXMLResult.data) { _, _ -> }
                        is TornerexResponse.Error -> logErrorMessage("hitLayoutXMLApi", layoutXMLResult.message)
                        else -> {}
                    }
                    handleMediaRepose(id, data)
                } else {
                    hitLayoutXMLApi(isDefaultLayout, id, data)
                }
                LogUtils.d("hitLayoutMappingApi Success : $data")
            }
            is TornerexResponse.Error -> {
                val errorData = layoutMappingResult.message
                logErrorMessage("hitLayoutMappingApi", errorData)
            }
            else -> {}
        }
    }

    /**
     * Campaign version of the mapping request. A non-empty mapping list starts media downloads for
     * this layout. An empty list fetches the XML without media, and asks it to also write the
     * multi-layout JSON only when the schedule entry has exactly one layout.
     */
    private suspend fun hitLayoutMappingApiCampaign(id: String, scheduleLayout: Scheduled.Result) {
        val layoutId = MultiPartUtils.createPartFromString(id)

        when (val layoutMappingResult = layoutMappingRepository?.requestLayoutMapping(layoutId)) {
            is TornerexResponse.Success -> {
                val data = layoutMappingResult.data
                LogUtils.d("TESTCAMPAiGN DATANYAABROOO : ${Gson().toJson(data)}")
                if (data.isNotEmpty()) {
                    campaignHasMedia = true
                    handleMediaReposeNew(id, data, scheduleLayout)
                    LogUtils.d("TESTCAMPAiGN IF : data : ${Gson().toJson(data)}")
                    LogUtils.d("TESTCAMPAiGN IF : scheduleLayout : ${Gson().toJson(scheduleLayout)}")
                } else {
                    LogUtils.d("TESTCAMPAiGN else : data : ${Gson().toJson(data)}")
                    LogUtils.d("TESTCAMPAiGN else : scheduleLayout : ${Gson().toJson(scheduleLayout)}")
                    // With several layouts in the entry, the multi-mapping JSON is left to the
                    // layouts that do have media, whose download tracker writes it once their
                    // batch is settled, or to handleScheduleSuccessSchedule when none has media.
                    if (scheduleLayout.layouts.size > 1) {
                        hitLayoutXMLApiMappingCampaignWithoutMedia(id, data, scheduleLayout, false)
                        LogUtils.d("TESTCAMPAiGN else : MASUK IF")
                    } else {
                        hitLayoutXMLApiMappingCampaignWithoutMedia(id, data, scheduleLayout, true)
                        LogUtils.d("TESTCAMPAiGN else : MASUK ELSE")
                    }
                }
            }
            is TornerexResponse.Error -> {
                val errorData = layoutMappingResult.message
                logErrorMessage("hitLayoutMappingApi", errorData)
                LogUtils.d("hitLayoutMappingApi hitLayoutMappingApiCampaign: $errorData")
                campaignRequestFailed = true
            }
            else -> {}
        }

    }

    /**
     * Writes the mapping list as the default-layout JSON. Only when the storage callback reports
     * completion are schedule-less layout data removed and "downloadCompleteDefault" posted.
     */
    private fun handleMediaToJson(isDefaultLayout: Boolean, data: List<LayoutMapping>) {
        StorageUtils.saveListToJsonFile(isDefaultLayout, data) { _, isFinish ->
            if (isFinish) {
                TornerexSignPreferences().removeLayoutIfNoSchedule()
                DownloadStatusLiveData.postValue("downloadCompleteDefault")
            }
        }
    }

    /**
     * The XML is saved before the mapping JSON is written. On an error, stored layout data are
     * removed through removeLayoutIfNoDefaultLayout and the mapping JSON is not written at all.
     */
    private suspend fun hitLayoutXMLApi(isDefaultLayout: Boolean, id: String, dataMapping: List<LayoutMapping>) {
        val layoutId = MultiPartUtils.createPartFromString(id)
        when (val layoutXMLResult = layoutRepository?.requestLayoutXml(layoutId)) {
            is TornerexResponse.Success -> {
                val data = layoutXMLResult.data
                handleLayoutXml(data)
                handleMediaToJson(isDefaultLayout, dataMapping)
            }

            is TornerexResponse.Error -> {
                TornerexSignPreferences().removeLayoutIfNoDefaultLayout()
                val errorData = layoutXMLResult.message
                logErrorMessage("hitLayoutXMLApi", errorData)
                LogUtils.d("okhttp : ${layoutXMLResult.message}")
            }

            else -> {}
        }
    }

    /**
     * The completion status is posted whatever flags the storage callback passes, unlike
     * handleMediaToJson, which checks isFinish.
     */
    private suspend fun handleLayoutXml(data: String) {
        StorageUtils.saveXmlToLocalStorage(data) { _, _ ->
            DownloadStatusLiveData.postValue("downloadCompleteDefault")
            CoroutineScope(Dispatchers.Default).launch { }
        }
    }

    /**
     * Only mapping entries whose layoutId equals the requested id as a string are downloaded. If
     * none match, or the list is null, nothing is fetched and no completion is ever posted for
     * this layout.
     */
    private suspend fun handleMediaReposeNew(
        layoutId: String,
        mediaResponse: List<LayoutMapping>?,
        scheduleLayout: Scheduled.Result
    ) {
        val filteredData = mediaResponse?.filter { it.layoutId == layoutId }
        if (!filteredData.isNullOrEmpty()) {
            // Download media untuk ID yang cocok
            downloadMediaForId(layoutId, filteredData, scheduleLayout)
        } else {
            LogUtils.d("CheckValuenyaaaa : filteredData.isNotEmpty() ELSE")
        }
    }

    /**
     * Writes this layout's mapping JSON and saves its XML first, then starts the media downloads
     * into a per-layout Library folder under Downloads. The method returns once every file is
     * enqueued, not when they finish. The map and mutex made here are shared only by this layout's
     * files, and they decide when the campaign JSON is written.
     */
    private suspend fun downloadMediaForId(layoutId: String, mediaList: List<LayoutMapping>, scheduleLayout: Scheduled.Result) {
        handleMediaToJsonCampaign(layoutId, mediaList) { _, _ -> }
        hitLayoutXMLApiMappingCampaign(layoutId)

        // Each layout gets its own folder, Tornerex/Campaign/Layout_<id>/Library, so files of
        // different layouts never collide by name.
        val layoutFolderName = "/Tornerex/Campaign/" + "/Layout_$layoutId/Library"
        val customFolder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            layoutFolderName
        )
        if (!customFolder.exists()) {
            customFolder.mkdirs()
        }
        // Konfigurasi PDownloader
        val config = DownloaderConfig(enableLogging = true)
        val pDownloader = PDownloader.create(ctx, config)
        // The downloads are enqueued from the full mediaList passed in, while the mapping JSON
        // above is written from the entries filtered by layout id.
        val downloadStatusMap = mutableMapOf<String, Boolean>()
        val mutex = Mutex()

        // Memulai proses download dengan retry mechanism
        mediaList.forEach { media ->
            downloadFileCampaignWithRetry(pDownloader, customFolder, media, 3, downloadStatusMap, mutex, mediaList, scheduleLayout, layoutId)
        }
    }

    /**
     * Requests the layout XML for a campaign layout and stores it under the layout id. On an
     * error, stored layout data are removed through removeLayoutIfNoDefaultLayout and the failure
     * is logged, but the media downloads in downloadMediaForId still go ahead.
     */
    private suspend fun hitLayoutXMLApiMappingCampaign(layoutId: String) {
        val layoutIdPart = MultiPartUtils.createPartFromString(layoutId)
        when (val layoutXMLResult = layoutRepository?.requestLayoutXml(layoutIdPart)) {
            is TornerexResponse.Success -> {
                val responseString = layoutXMLResult.data
                handleLayoutXmlCampaign(responseString, layoutId)
            }
            is TornerexResponse.Error -> {
                TornerexSignPreferences().removeLayoutIfNoDefaultLayout()
                campaignRequestFailed = true
                val errorData = layoutXMLResult.message
                logErrorMessage("hitLayoutXMLApi", errorData)
            }
            else -> {}
        }
    }

    /**
     * When the storage callback reports completion, stored layout data are removed through
     * removeLayoutIfNoSchedule.
     */
    private fun handleLayoutXmlCampaign(xml: String, id: String) {
        StorageUtils.saveXmlCampaignToLocalStorage(xml, id) { _, isFinish ->
            if (isFinish) {
                TornerexSignPreferences().removeLayoutIfNoSchedule()
            }

        }
    }

    /**
     * Filters the mappings to this layout id before saving them as the layout's mapping JSON. The
     * callback gets the layout id and the finish flag, or an empty id and false when nothing
     * matched and nothing was written.
     */
    private fun handleMediaToJsonCampaign(
        layoutId: String,
        data: List<LayoutMapping>?,
        callback: (String, Boolean) -> Unit
    ) {
        val filteredData = data?.filter { it.layoutId == layoutId }
        if (filteredData?.isNotEmpty() == true) {
            StorageUtils.saveListToMappingJsonFile(filteredData, { _, isFinish ->
                callback(layoutId, isFinish)
            }, layoutId)
        } else {
            callback("", false)
        }
    }

    /**
     * A false isFinish does nothing. When it is true, the list of layouts is saved with the
     * default-layout flag false, and "downloadCompleteCampaign" is posted once the storage
     * callback confirms.
     */
    private fun handleMediaToMultiMappingJson(data: List<Scheduled.Layout>, isFinish: Boolean) {
        if (isFinish) {
            StorageUtils.saveListToJsonFile(false, data) { _, isFinish ->
                if (isFinish) {
                    DownloadStatusLiveData.postValue("downloadCompleteCampaign")
                    CoroutineScope(Dispatchers.Default).launch { }
                }
            }
        }
    }

    /**
     * For layouts whose mapping list is empty: the mapping JSON and the XML are saved under the
     * layout id, then, if withDownloadFinish is true, the layout list of the schedule entry is
     * written as the campaign JSON right away, since there is no download to wait for.
     */
    private suspend fun hitLayoutXMLApiMappingCampaignWithoutMedia(
        id: String,
        mappingJson: List<LayoutMapping>,
        scheduleLayout: Scheduled.Result,
        withDownloadFinish: Boolean
    ) {
        LogUtils.d("WithoutMedia {hitLayoutXMLApiMappingCampaign} : id = $id")

        val layoutId = MultiPartUtils.createPartFromString(id)
        when (val layoutXMLResult = layoutRepository?.requestLayoutXml(layoutId)) {
            is TornerexResponse.Success -> {
                val responseString = layoutXMLResult.data
                LogUtils.d("CheckXML : ${Gson().toJson(responseString)}")
                // The mapping JSON is written only after the XML request succeeds, so an XML error
                // leaves both files unwritten for this layout.
                handleMediaToJsonCampaignWithoutMedia(mappingJson, { }, id)

                handleLayoutXmlWithoutMedia(responseString, id)
                if (withDownloadFinish) {
                    handleMediaToMultiMappingJson(scheduleLayout.layouts, true)
                }
            }
            is TornerexResponse.Error -> {
                TornerexSignPreferences().removeLayoutIfNoDefaultLayout()
                val errorData = layoutXMLResult.message
                // The error log is built here without logErrorMessage, but the result is the same:
                // it is written through LogUtils.setLogData with the worker context.
                campaignRequestFailed = true
                val log = buildErrorMessage(TornerexAppWorker::class, "hitLayoutXMLApi", errorData)
                LogUtils.setLogData(context, log)
                LogUtils.d("okhttp : ${layoutXMLResult.message}")
            }
            else -> {}
        }

    }

    /**
     * Forwards only the finish flag from the storage callback to the caller's callback. The list
     * is saved as given, with no filtering by layout id.
     */
    private fun handleMediaToJsonCampaignWithoutMedia(
        data: List<LayoutMapping>,
        callback: (Boolean) -> Unit,
        layoutId: String
    ) {
        StorageUtils.saveListToMappingJsonFileWithoutMedia(data, { _, isFinish ->
            callback(isFinish)
        }, layoutId)
    }

    /**
     * Same as handleLayoutXmlCampaign, but through the storage call for layouts without media.
     * Layouts with no schedule are removed once the save reports completion.
     */
    private fun handleLayoutXmlWithoutMedia(xml: String, id: String) {
        StorageUtils.saveXmlCampaignToLocalStorageWithoutMedia(xml, id) { _, isFinish ->
            if (isFinish) {
                TornerexSignPreferences().removeLayoutIfNoSchedule()
            }

        }
    }

    /**
     * Joins the dataset ids with Kotlin's default ", " separator and turns null ids into empty
     * strings. For example, ["a", null, "b"] is sent as "a, , b". Each id is requested together
     * with the name part "dataSet".
     */
    private suspend fun hitLDatasetApi(datasetId: List<String?>) {
        val datasetIdString = datasetId.joinToString { it ?: "" }
        val datasetIdPart = MultiPartUtils.createPartFromString(datasetIdString)
        val datasetNamePart = MultiPartUtils.createPartFromString("dataSet")

        when (val datasetResult = layoutMappingRepository?.requestDataset(datasetIdPart, datasetNamePart)) {
            is TornerexResponse.Success -> {
                val datasetResponse = datasetResult.data
                LogUtils.d("hitLDatasetApi : $datasetResponse")
                // The response is stored through its toString form, so the saved text is whatever
                // that type's toString produces.
                val message = datasetResponse.toString()
                // The successful response is also written to the log file, through
                // buildErrorMessage.
                val log = buildErrorMessage(TornerexAppWorker::class, "hitLDatasetApi : Save File dataSet.json Response", message)
                LogUtils.setLogData(context, log)
                StorageUtils.saveDataSetToLocalStorage(message) { _, _ -> }

                LogUtils.d("hitLDatasetApi Success : $message")
            }
            is TornerexResponse.Error -> {
                val errorMessage = datasetResult.message
                logErrorMessage("hitLDatasetApi", errorMessage)
                LogUtils.d("hitLDatasetApi : $errorMessage")
            }
            else -> {}
        }
    }

    /**
     * Same request as hitLDatasetApi, but the response is saved under the given layout id, so each
     * campaign layout keeps its own dataset file.
     */
    private suspend fun hitLDatasetCampaignApi(datasetId: List<String?>, idLayout: String) {
        val datasetIdString = datasetId.joinToString { it ?: "" }
        val datasetIdPart = MultiPartUtils.createPartFromString(datasetIdString)
        val datasetNamePart = MultiPartUtils.createPartFromString("dataSet")

        when (val datasetResult = layoutMappingRepository?.requestDataset(datasetIdPart, datasetNamePart)) {
            is TornerexResponse.Success -> {
                val datasetResponse = datasetResult.data
                val message = datasetResponse.toString()
                StorageUtils.saveDataSetToLocalStorage(message, idLayout) { _, _ -> }
                LogUtils.d("hitLDatasetApi Success : $message")
            }
            is TornerexResponse.Error -> {
                val errorMessage = datasetResult.message
                logErrorMessage("hitLDatasetApi", errorMessage)
                LogUtils.d("hitLDatasetApi : $errorMessage")
            }
            else -> {}
        }
    }

    // Notify Server for Download Status
    private suspend fun statusDownload(status: String) {
        // Identifies the device by the separately stored hardwareKey, not the user-data key that
        // doWork prefers. Any reply is only logged, and a null repository does nothing.
        val uid = MultiPartUtils.createPartFromString(TornerexSignPreferences().hardwareKey)
        val statusDownload = MultiPartUtils.createPartFromString(status)

        when (val result = accountRepository?.requestStatusDownload(uid, statusDownload)) {
            is TornerexResponse.Success -> {
                val data = result.data
                logSuccessMessage("statusDownload", data)
            }
            is TornerexResponse.Error -> {
                val data = result.message
                logErrorMessage("statusDownload", data)
            }
            else -> {}
        }
    }
    /**
     * Downloads one campaign media file into a ".temp" name and renames it to the real name only
     * after the download completes. Because of that, a file under the real name is always a
     * finished download, and an existing one is skipped. Every end state (bad name, already
     * present, renamed, out of retries) marks the file as settled, so the batch can finish.
     * attempt starts at 1, so with maxRetryAttempts 3, errors on attempts 1 and 2 re-enqueue and
     * an error on attempt 3 gives up.
     */
    private fun downloadFileCampaignWithRetry(
        pDownloader: PDownloader,
        customFolder: File,
        media: LayoutMapping,
        maxRetryAttempts: Int,
        downloadStatusMap: MutableMap<String, Boolean>,
        mutex: Mutex,
        mediaList: List<LayoutMapping>,
        scheduleLayout: Scheduled.Result,
        idLayout: String,
        attempt: Int = 1
    ) {
        if (!customFolder.exists()) {
            customFolder.mkdirs()
        }

        // Names that would resolve outside the folder, or to the folder itself, are never
        // downloaded but still count as settled, so one bad entry cannot stop the batch from
        // finishing.
        if (!isInsideFolder(customFolder, media.mediaFileName)) {
            LogUtils.d("pDownloader", "Invalid file name ${media.mediaFileName}. Skipping download.")
            markDownloadComplete(downloadStatusMap, mutex, media.mediaFileName, mediaList, scheduleLayout)
            return
        }

        val targetFile = File(customFolder, media.mediaFileName)
        val tempFile = File(customFolder, "${media.mediaFileName}.temp")

        // Validasi apakah file sudah ada
        if (targetFile.exists()) {
            LogUtils.d("pDownloader", "File ${media.mediaFileName} already exists. Skipping download.")
            // File sudah ada, langsung tandai sebagai selesai
            markDownloadComplete(downloadStatusMap, mutex, media.mediaFileName, mediaList, scheduleLayout)
            return
        }

        // Membuat objek DownloadRequest
        val request = pDownloader.newRequestBuilder(
            url = media.url,
            outputDir = customFolder.absolutePath,
            outputFileName = tempFile.name
        ).build()

        // Menjadwalkan download menggunakan PDownloader
        pDownloader.enqueue(request, object : PDownloader.DownloadListener {
            override fun onProgress(downloaded: Long, total: Long) {
                // Integer percent. For example, 512 of 2048 bytes gives 25. An unknown or zero
                // total reports 0, and no division happens.
                val progress = if (total > 0) (downloaded * 100 / total).toInt() else 0
                LogUtils.d("pDownloader", "Progress for ${request.outputFileName}: $progress%")
            }

            override fun onComplete(downloadedFile: File) {
                // Validasi apakah file hasil download tersedia
                if (downloadedFile.exists()) {
                    // Mengubah nama file setelah download berhasil
                    targetFile.let {
                        // If another run already produced the final file while this one was
                        // downloading, the new temp file is left in place and the item is just
                        // marked settled.
                        if (it.exists()) {
                            LogUtils.d("pDownloader", "File already exists, skipping: ${media.mediaFileName}")
                            markDownloadComplete(downloadStatusMap, mutex, media.mediaFileName, mediaList, scheduleLayout)
                        } else {
                            // A failed rename re-enqueues the download with the next attempt
                            // number while attempts remain, and so does a reported completion
                            // whose file is missing; after the last attempt the file is settled.
                            val renamed = downloadedFile.renameTo(it)
                            if (renamed) {
                                markDownloadComplete(downloadStatusMap, mutex, media.mediaFileName, mediaList, scheduleLayout)
                            } else if (attempt < maxRetryAttempts) {
                                downloadFileCampaignWithRetry(pDownloader, customFolder, media, maxRetryAttempts, downloadStatusMap, mutex, mediaList, scheduleLayout, idLayout, attempt + 1)
                            } else {
                                markDownloadComplete(downloadStatusMap, mutex, media.mediaFileName, mediaList, scheduleLayout)
                            }
                        }
                    }
                } else if (attempt < maxRetryAttempts) {
                    // Pastikan file ada sebelum melanjutkan, jika tidak ulangi download
                    downloadFileCampaignWithRetry(pDownloader, customFolder, media, maxRetryAttempts, downloadStatusMap, mutex, mediaList, scheduleLayout, idLayout, attempt + 1)
                } else {
                    markDownloadComplete(downloadStatusMap, mutex, media.mediaFileName, mediaList, scheduleLayout)
                }
            }

            override fun onError(error: PDownloader.DownloadError) {
                LogUtils.d("pDownloader", "Download failed for ${request.outputFileName}: ${error.message}")

                if (attempt < maxRetryAttempts) {
                    LogUtils.d("Retry","Retrying download (Attempt $attempt of ${maxRetryAttempts})...")
                    downloadFileCampaignWithRetry(pDownloader, customFolder, media, maxRetryAttempts, downloadStatusMap, mutex, mediaList, scheduleLayout, idLayout, attempt + 1)
                } else {
                    markDownloadComplete(downloadStatusMap, mutex, media.mediaFileName, mediaList, scheduleLayout)
                }
            }
        })
    }

    /**
     * Settles one file from a coroutine that does not belong to the worker. Under the batch mutex
     * it records the file name, and once the map holds as many names as mediaList has distinct
     * ones it writes the schedule entry's layout list as the campaign JSON. The map is keyed by file name,
     * so a second call for the same name does not increase the count.
     */
    private fun markDownloadComplete(
        downloadStatusMap: MutableMap<String, Boolean>,
        mutex: Mutex,
        mediaFileName: String,
        mediaList: List<LayoutMapping>,
        scheduleLayout: Scheduled.Result
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                downloadStatusMap[mediaFileName] = true
                if (downloadStatusMap.size == mediaList.distinctBy { it.mediaFileName }.size && downloadStatusMap.all { it.value }) {
                    handleMediaToMultiMappingJson(scheduleLayout.layouts, true)
                }
            }
        }
    }

    /**
     * Wraps the message and data with this worker's class through buildErrorMessage and appends
     * the result through LogUtils.setLogData with the worker context. logSuccessMessage below does
     * the same with buildSuccessMessage.
     */
    private fun logErrorMessage(error: String, errorData: Any?) {
        val log = buildErrorMessage(TornerexAppWorker::class, error, errorData)
        LogUtils.setLogData(context, log)
    }

    private fun logSuccessMessage(message: String, data: Any?) {
        val logMessage = buildSuccessMessage(TornerexAppWorker::class, message, data)
        LogUtils.setLogData(context, logMessage)
    }

    /**
     * Downloads every default-layout media file into the single shared Downloads/Tornerex/library
     * folder. Each call gets a fresh map and mutex, so only files from the same mapping list count
     * toward writing the default-layout JSON. A null list starts nothing.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun handleMediaRepose(id: String, data: List<LayoutMapping>?) {
        val layoutFolderName = "/Tornerex/library"
        val customFolder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            layoutFolderName
        )

        // Konfigurasi PDownloader
        val config = DownloaderConfig(enableLogging = true)
        val pDownloader = PDownloader.create(ctx, config)
        val downloadStatusMap = mutableMapOf<String, Boolean>()
        val mutex = Mutex()

        // Memulai proses download dengan retry mechanism
        data?.forEach { media ->
            downloadDefaultLayoutWithRetry(pDownloader, customFolder, media, 3, downloadStatusMap, mutex, data, id)
        }
    }

    /**
     * Default-layout counterpart of downloadFileCampaignWithRetry. It downloads straight to the
     * final file name, with no temp file and no rename. Every end state records the file in the
     * batch map under the mutex, and the last file to settle writes the default-layout JSON
     * through handleMediaToJson. attempt starts at 1, so with a limit of 3 at most three tries are
     * made before the file is counted as settled.
     */
    private fun downloadDefaultLayoutWithRetry(
        pDownloader: PDownloader,
        customFolder: File,
        media: LayoutMapping,
        maxRetryAttempts: Int,
        downloadStatusMap: MutableMap<String, Boolean>,
        mutex: Mutex,
        data: List<LayoutMapping>?,
        id: String,
        attempt: Int = 1
    ) {
        // A rejected name is counted as settled in the same way as a finished download, so the
        // JSON is still written when the remaining files finish.
        if (!isInsideFolder(customFolder, media.mediaFileName)) {
            LogUtils.d("pDownloader", "Invalid file name ${media.mediaFileName}. Skipping download.")
            CoroutineScope(Dispatchers.Default).launch {
                mutex.withLock {
                    downloadStatusMap[media.mediaFileName] = true
                    // Comparing with data?.size means a null list never equals the map size, so
                    // the JSON step is skipped. The inner null check keeps handleMediaToJson from
                    // getting a null list.
                    if (downloadStatusMap.size == data?.distinctBy { it.mediaFileName }?.size && downloadStatusMap.all { it.value }) {
                        if (data != null) {
                            handleMediaToJson(true, data)
                        }
                    }
                }
            }
            return
        }

        val filePath = customFolder.absolutePath + "/${media.mediaFileName}"
        LogUtils.d("pDownloader", "Memeriksa keberadaan file di path: $filePath")

        // Validasi apakah file sudah ada sebelum melanjutkan
        if (isFileExists(filePath)) {
            LogUtils.d("pDownloader", "File ${media.mediaFileName} sudah ada, tidak perlu diunduh lagi.")
            CoroutineScope(Dispatchers.Default).launch {
                mutex.withLock {
                    downloadStatusMap[media.mediaFileName] = true
                    if (downloadStatusMap.size == data?.distinctBy { it.mediaFileName }?.size && downloadStatusMap.all { it.value }) {
                        if (data != null) {
                            handleMediaToJson(true, data)
                        }
                    }
                }
            }
            return // File sudah ada, proses selesai
        }

        val request = pDownloader.newRequestBuilder(
            url = media.url,
            outputDir = customFolder.absolutePath,
            outputFileName = media.mediaFileName
        ).build()

        pDownloader.enqueue(request, object : PDownloader.DownloadListener {
            override fun onProgress(downloaded: Long, total: Long) {
                val progress = if (total > 0) (downloaded * 100 / total).toInt() else 0
                LogUtils.d("pDownloader", "Progress for ${request.outputFileName}: $progress%")
            }

            // Success is recorded without looking at the file, because PDownloader already wrote
            // it under the final name.
            override fun onComplete(file: File) {
                CoroutineScope(Dispatchers.Default).launch {
                    mutex.withLock {
                        downloadStatusMap[media.mediaFileName] = true
                        if (downloadStatusMap.size == data?.distinctBy { it.mediaFileName }?.size && downloadStatusMap.all { it.value }) {
                            if (data != null) {
                                handleMediaToJson(true, data)
                            }
                        }
                    }
                }
            }

            override fun onError(error: PDownloader.DownloadError) {
                LogUtils.d("pDownloader", "Download failed for ${request.outputFileName}: ${error.message}")
                // Errors before the last attempt re-enqueue the same request with the next attempt
                // number. The map is updated only once the file finally succeeds or runs out of
                // attempts.
                if (attempt < maxRetryAttempts) {
                    downloadDefaultLayoutWithRetry(pDownloader, customFolder, media, maxRetryAttempts, downloadStatusMap, mutex, data, id, attempt + 1)
                } else {
                    CoroutineScope(Dispatchers.Default).launch {
                        mutex.withLock {
                            downloadStatusMap[media.mediaFileName] = true
                            if (downloadStatusMap.size == data?.distinctBy { it.mediaFileName }?.size && downloadStatusMap.all { it.value }) {
                                if (data != null) {
                                    handleMediaToJson(true, data)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Only checks that something exists at the path; it does not check whether it is a file or a
     * folder, or its size.
     */
    fun isFileExists(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists()
    }

    /**
     * Both paths are made canonical, so ".." parts and symbolic links are resolved before the
     * comparison. For example, "../x" lands outside the folder and gives false, and a name that
     * resolves to the folder itself also gives false. Only a path strictly beneath the folder
     * passes.
     */
    private fun isInsideFolder(folder: File, fileName: String): Boolean {
        val base = folder.canonicalFile
        val target = File(folder, fileName).canonicalFile
        return target != base && target.toPath().startsWith(base.toPath())
    }

    /**
     * Converts the server's request flag into a status for observers: 0 means not available, 1
     * means available, and any other number gives NONE.
     */
    private fun handleScreenShot(display: Scheduled.DisplayLayout) {
        when (display.screenShotRequested) {
            0 -> {
                ScreenShotStatusLiveData.postValue(ScreenShotStatus.NOT_AVAILABLE)
            }

            1 -> {
                ScreenShotStatusLiveData.postValue(ScreenShotStatus.AVAILABLE)
            }

            else -> {
                ScreenShotStatusLiveData.postValue(ScreenShotStatus.NONE)
            }
        }
    }

    /**
     * Encodes the bitmap to Base64 once and sends the same string under the android, hisense and
     * colorlight keys, together with the display id and time. The request runs in a new IO scope
     * that is not tied to the worker. Any reply is written to the log file, and an exception is
     * only written to logcat.
     */
    private fun sendScreenshotToServer(displayId: Int, timeStamp: String, bitmap: Bitmap) {
        val base64Image = DisplayUtils.bitmapToBase64(bitmap)

        // Prepare multipart data
        val params = mapOf(
            "displayId" to displayId.toString().toRequestBody(),
            "time" to timeStamp.toRequestBody(),
            "android" to MultiPartUtils.createPartFromString(base64Image), // Gambar dalam Base64 untuk Android
            "hisense" to MultiPartUtils.createPartFromString(base64Image), // Gambar dalam Base64 untuk Hisense
            "colorlight" to MultiPartUtils.createPartFromString(base64Image) // Gambar dalam Base64 untuk Colorlight
        )

        // Send request using coroutine
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = accountRepository?.requestScreenShot(params)
                when (response) {
                    is TornerexResponse.Success -> {
                        val data = response.data
                        logSuccessMessage("ScreenShot", data)
                    }
                    is TornerexResponse.Error -> {
                        val data = response.message
                        logErrorMessage("ScreenShot", data)
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                Log.e("CheckScreenShot", "Failed to request screenshot: ${e.message}")
            }
        }

    }

    /**
     * Only 1 turns proof-of-play on. Any other number stores false.
     */
    private fun handlePOP(popEnabled: Int) {
        val enablePop = popEnabled == 1

        TornerexSignPreferences().pop = enablePop
    }

    /**
     * Copies the display's auto-restart, start delay and start-on-boot values into preferences as
     * received, with no conversion.
     */
    private fun handleAutoRestart(display: Scheduled.DisplayLayout) {
        TornerexSignPreferences().autoStart = display.autoRestart
        TornerexSignPreferences().startDelay = display.startDelay
        TornerexSignPreferences().startOnBoot = display.startOnBoot

    }

}
