/*
 * Receives one download's lifecycle events from PDownloader, logs each one, and on success moves
 * the finished temp file to its final name before telling TornerexAppWorker the media is done. On
 * error it either asks the worker to start the same media again with the attempt count raised by
 * one or, once the limit is reached, reports it through markDownloadComplete. All state comes in
 * through the constructor, and the status maps and mutexes are passed back to the worker as they
 * are.
 */
package com.tornerex.sign.json.online.worker

import com.tornerex.sign.json.online.domain.model.LayoutMapping
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.utils.LogUtils
import id.tornerex.pdownloader.PDownloader
import id.tornerex.pdownloader.internal.DownloadRequest
import java.io.File
import kotlinx.coroutines.sync.Mutex

/**
 * Each callback reads its own LayoutMapping parameter, and the success path and the error path
 * take separate status maps, mutexes, media lists and layouts, so a caller must pass matching
 * values for every group.
 */
class TornerexAppWorkerDownloadListener(

    // onStart()를 위한 interface DownloadRequest.Listener의 구현
    private val startMedia: LayoutMapping,

    // onProgress()를 위한 interface DownloadRequest.Listener의 구현
    private val progressMedia: LayoutMapping,

    // onCompleted()를 위한 interface DownloadRequest.Listener의 구현
    private val completedMedia: LayoutMapping,
    private val tempFile: File,
    private val file: File,
    private val completedDownloadStatusMap: MutableMap<LayoutMapping, Boolean>,
    private val completedMutex: Mutex,
    private val completedMediaList: List<LayoutMapping>,
    private val completedScheduleLayout: Scheduled.Result,

    // onPause()를 위한 interface DownloadRequest.Listener의 구현
    private val pausedMedia: LayoutMapping,

    // onError()를 위한 interface DownloadRequest.Listener의 구현
    private val errorMedia: LayoutMapping,
    private val attempt: Int,
    private val maxRetryAttempts: Int,
    private val worker: TornerexAppWorker,
    private val pDownloader: PDownloader,
    private val customFolder: File,
    private val downloadStatusMap: MutableMap<LayoutMapping, Boolean>,
    private val mutex: Mutex,
    private val mediaList: List<LayoutMapping>,
    private val scheduleLayout: Scheduled.Result,
    private val id: String
) : DownloadRequest.Listener {
    override fun onStart() {
        LogUtils.d("pDownloader", "Downloading " + startMedia.mediaFileName)
    }

    override fun onProgress(progress: Int) {
        LogUtils.d("pDownloader", "Downloading: " + progressMedia.mediaFileName + " is " + progress + "% complete")
    }

    override fun onCompleted() {
        LogUtils.d("pDownloader", "Download Complete: " + completedMedia.mediaFileName)
        // The rename runs only when the temp file exists. A missing temp file or a false result
        // from renameTo is only logged, and markDownloadComplete is not called for that media.
        if (tempFile.exists()) {
            val renamed = tempFile.renameTo(file)
            if (renamed) {
                LogUtils.d("pDownloader", "File renamed successfully to " + file.name)
                worker.markDownloadComplete(completedDownloadStatusMap, completedMutex, completedMedia.mediaFileName, completedMediaList, completedScheduleLayout)
            } else {
                LogUtils.d("pDownloader", "Failed to rename temp file to " + file.name)
            }
        } else {
            LogUtils.d("pDownloader", "Temp file " + tempFile.name + " does not exist, rename failed.")
        }
    }

    override fun onPause() {
        LogUtils.d("pDownloader", "Download Paused: " + pausedMedia.mediaFileName + " download paused")
    }

    override fun onError(error: String) {
        LogUtils.d(
            "pDownloader", "Download Error: Error downloading " + errorMedia.mediaFileName + ": " + error + ". Attempt " + attempt + " of " + maxRetryAttempts
        )
        if (attempt < maxRetryAttempts) {
            // Each retry is a new request built by the worker with attempt + 1. With
            // maxRetryAttempts 3, errors at attempts 1 and 2 retry, and the error at attempt 3
            // falls to the else branch.
            worker.downloadFileCampaignWithRetry(
                pDownloader,
                customFolder,
                errorMedia,
                maxRetryAttempts,
                downloadStatusMap,
                mutex,
                mediaList,
                scheduleLayout,
                id,
                attempt + 1
            )
        } else {
            LogUtils.d("Download Complete", "Download Complete: " + errorMedia.mediaFileName + " download complete")
            // When retries run out, the media still goes through markDownloadComplete, using the
            // error-path map, mutex, list and layout rather than the completed-path ones.
            worker.markDownloadComplete(downloadStatusMap, mutex, errorMedia.mediaFileName, mediaList, scheduleLayout)
        }
    }
}
