/*
 * Marks a finished download as true while holding the mutex. It calls `hitLayoutXMLApi` with
 * `true` once the map covers the whole list and every entry is true.
 */
package com.tornerex.sign.json.online.worker

import com.tornerex.sign.json.online.domain.model.LayoutMapping
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun TornerexAppWorker.markDownloadCompletedAndCheck(
    mutex: Mutex,
    downloadStatusMap: MutableMap<String, Boolean>,
    media: LayoutMapping,
    mediaList: List<LayoutMapping>,
    id: String
) {
    // Holding the lock makes the write and the check one step, so two downloads finishing together
    // cannot both see a full map.
    mutex.withLock {
        downloadStatusMap[media.mediaFileName] = true
        if (downloadStatusMap.size == mediaList.distinctBy { it.mediaFileName }.size) {
            if (downloadStatusMap.values.all { it }) {
                hitLayoutXMLApi(true, id, mediaList)
            }
        }
    }
}
