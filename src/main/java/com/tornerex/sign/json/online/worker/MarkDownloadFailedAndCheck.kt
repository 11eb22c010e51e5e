/*
 * Records a media file's download as failed (false) while holding the shared mutex. It then runs
 * the same completeness check as the success path.
 */
package com.tornerex.sign.json.online.worker

import com.tornerex.sign.json.online.domain.model.LayoutMapping
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun TornerexAppWorker.markDownloadFailedAndCheck(
    mutex: Mutex,
    downloadStatusMap: MutableMap<String, Boolean>,
    media: LayoutMapping,
    mediaList: List<LayoutMapping>,
    id: String
) {
    mutex.withLock {
        downloadStatusMap[media.mediaFileName] = false
        // The map's size is compared with the number of distinct file names in the list, and `all`
        // requires every stored value to be true before `hitLayoutXMLApi` is called.
        if (downloadStatusMap.size == mediaList.distinctBy { it.mediaFileName }.size) {
            if (downloadStatusMap.values.all { it }) {
                hitLayoutXMLApi(true, id, mediaList)
            }
        }
    }
}
