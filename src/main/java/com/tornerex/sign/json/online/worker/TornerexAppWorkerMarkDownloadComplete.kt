/*
 * Marks one media file as downloaded and, once every entry in the layout's media list is marked
 * done, builds the multi-mapping JSON for the scheduled layouts; a shared mutex serializes
 * concurrent download callbacks.
 */
package com.tornerex.sign.json.online.worker

import com.tornerex.sign.json.online.domain.model.LayoutMapping
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.utils.LogUtils
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun TornerexAppWorker.markDownloadComplete(
    mutex: Mutex,
    downloadStatusMap: MutableMap<String, Boolean>,
    mediaFileName: String,
    mediaList: List<LayoutMapping>,
    scheduleLayout: Scheduled.Result
) {
    // Locking makes the write and the completeness check one step, so two downloads finishing
    // together cannot both miss the complete state.
    mutex.withLock {
        // A repeated file name overwrites its key, so the map size does not grow.
        downloadStatusMap[mediaFileName] = true
        LogUtils.d("pDownloader", "Status Unduhan: $downloadStatusMap")

        // Periksa apakah semua file sudah diunduh
        if (downloadStatusMap.size == mediaList.distinctBy { it.mediaFileName }.size &&
            downloadStatusMap.all { it.value }
        ) {
            LogUtils.d("pDownloader", "Semua file sudah diunduh. Memanggil handleMediaToMultiMappingJson")
            // With three mappings, this runs only after three distinct names are recorded as true.
            handleMediaToMultiMappingJson(scheduleLayout.layouts, true)
        }
    }
}
