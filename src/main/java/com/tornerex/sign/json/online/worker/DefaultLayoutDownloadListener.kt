/*
 * Listens to one media file's download, logs each state change, and records the outcome in a
 * shared status map. A failed download is started again through the worker until `attempt` reaches
 * `maxRetryAttempts`. After that it is marked false under `mutex`. A completed download is marked
 * true under `completedMutex`, with its own map, list and id. Both marks run in a new coroutine
 * because the listener callbacks cannot suspend.
 */
package com.tornerex.sign.json.online.worker

import com.tornerex.sign.json.online.domain.model.LayoutMapping
import com.tornerex.sign.json.online.utils.LogUtils
import id.tornerex.pdownloader.PDownloader
import id.tornerex.pdownloader.internal.DownloadRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Each callback reads its own `LayoutMapping` field, so a file name in the logs can differ from
 * the file that is actually retried or marked.
 */
class DefaultLayoutDownloadListener(
    private val startMedia: LayoutMapping,
    private val progressMedia: LayoutMapping,
    private val pauseMedia: LayoutMapping,
    private val errorMedia: LayoutMapping,
    private val attempt: Int,
    private val maxRetryAttempts: Int,
    private val worker: TornerexAppWorker,
    private val pDownloader: PDownloader,
    private val customFolder: File,
    private val downloadStatusMap: MutableMap<String, Boolean>,
    private val mutex: Mutex,
    private val mediaList: List<LayoutMapping>,
    private val id: String,
    private val completedMedia: LayoutMapping,
    private val completedMutex: Mutex,
    private val completedDownloadStatusMap: MutableMap<String, Boolean>,
    private val completedMediaList: List<LayoutMapping>,
    private val completedId: String
) : DownloadRequest.Listener {
    override fun onStart() {
        LogUtils.d("pDownloader", "Mengunduh ${startMedia.mediaFileName}")
    }

    override fun onProgress(value: Int) {
        LogUtils.d("pDownloader", "Mengunduh: ${progressMedia.mediaFileName} sudah $value% selesai")
    }

    override fun onPause() {
        LogUtils.d("pDownloader", "Unduhan Dijeda: unduhan ${pauseMedia.mediaFileName} dijeda")
    }

    override fun onError(error: String) {
        LogUtils.d(
            "pDownloader",
            "Kesalahan Unduhan: Kesalahan mengunduh ${errorMedia.mediaFileName}: $error. Percobaan $attempt dari $maxRetryAttempts"
        )
        // With `maxRetryAttempts` of 3, attempts 1 and 2 start a new download with `attempt + 1`.
        // Attempt 3 goes to the failure branch instead.
        if (attempt < maxRetryAttempts) {
            // The retry reuses the same mutex, map, list and id, so every attempt reports into one
            // shared status record.
            worker.downloadDefaultLayoutWithRetry(
                pDownloader,
                customFolder,
                errorMedia,
                maxRetryAttempts,
                downloadStatusMap,
                mutex,
                mediaList,
                id,
                attempt + 1
            )
        } else {
            LogUtils.d(
                "pDownloader",
                "Gagal mengunduh ${errorMedia.mediaFileName} setelah $maxRetryAttempts percobaan"
            )
            // The mark call suspends on the mutex and cannot run inside this callback. A detached
            // scope runs it instead: nothing here waits for it or cancels it.
            CoroutineScope(Dispatchers.Default).launch {
                worker.markDownloadFailedAndCheck(
                    mutex,
                    downloadStatusMap,
                    errorMedia,
                    mediaList,
                    id
                )
            }
        }
    }

    override fun onCompleted() {
        LogUtils.d("Unduhan Selesai", "Unduhan Selesai: unduhan ${completedMedia.mediaFileName} selesai")
        // The completed outcome is written through the completed-named mutex, map, list and id,
        // not the ones the error path uses.
        CoroutineScope(Dispatchers.Default).launch {
            worker.markDownloadCompletedAndCheck(
                completedMutex,
                completedDownloadStatusMap,
                completedMedia,
                completedMediaList,
                completedId
            )
        }
    }
}
