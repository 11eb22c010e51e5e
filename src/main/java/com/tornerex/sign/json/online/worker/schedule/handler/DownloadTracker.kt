/*
 * Counts downloaded file names per layout id against an expected total per layout, so a caller can
 * ask whether every registered layout has reached its total.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

@Deprecated(message = "when not use plase remove this class")
object DownloadTracker {
    private val mutex = Mutex()

    /**
     * Sets, so marking the same file twice counts once.
     */
    private val downloadStatusMap: MutableMap<Int, MutableSet<String>> = mutableMapOf()
    private val totalFilesPerLayout: MutableMap<Int, Int> = ConcurrentHashMap()

    suspend fun markDownloaded(layoutId: Int, fileName: String) {
        mutex.withLock {
            downloadStatusMap.getOrPut(layoutId) { mutableSetOf() }.add(fileName)
        }
    }


    fun setTotalFilesForLayout(layoutId: Int, totalFiles: Int) {
        totalFilesPerLayout[layoutId] = totalFiles
    }

    suspend fun isAllDownloadsComplete(): Boolean {
        return mutex.withLock {
            // With no totals registered this is true; layout 3 expecting 2 with one file marked
            // gives 1 >= 2, so false.
            totalFilesPerLayout.all { (layoutId, totalFiles) ->
                (downloadStatusMap[layoutId]?.size ?: 0) >= totalFiles
            }
        }
    }
}
