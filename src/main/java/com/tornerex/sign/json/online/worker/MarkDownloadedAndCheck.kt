/*
 * Marks one media file as downloaded while holding the mutex. It calls `hitLayoutXMLApi` once
 * every list item has a true entry.
 */
package com.tornerex.sign.json.online.worker

import com.tornerex.sign.json.online.domain.model.LayoutMapping
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun TornerexAppWorker.markDownloadedAndCheck(
    mutex: Mutex,
    downloadStatusMap: MutableMap<String, Boolean>,
    media: LayoutMapping,
    mediaList: List<LayoutMapping>,
    id: String
) {
    mutex.withLock {
        downloadStatusMap[media.mediaFileName] = true
        // Keys are file names, so list items that share a name fill one slot. The size is therefore
        // compared with the number of distinct file names in the list.
        if (downloadStatusMap.size == mediaList.distinctBy { it.mediaFileName }.size) {
            if (downloadStatusMap.values.all { it }) {
                hitLayoutXMLApi(true, id, mediaList)
            }
        }
    }
}
