/*
 * Reads the system memory state through ActivityManager for the memory-clean worker (snapshots
 * before and after, and their difference as text) and for the settings screen's memory line.
 */
package com.tornerex.sign.json.online.utils

import android.app.ActivityManager
import android.content.Context
import android.text.format.Formatter

object MemoryUtils {

    private const val TAG = "MemoryUtils"
    private const val MB = 1024L * 1024L

    fun getDeviceMemoryInfo(context: Context): ActivityManager.MemoryInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }
    }

    fun logDeviceMemoryInfo(label: String, info: ActivityManager.MemoryInfo) {
        LogUtils.d(
            TAG,
            "$label - available: ${info.availMem / MB} MB, total: ${info.totalMem / MB} MB, " +
                "threshold: ${info.threshold / MB} MB, lowMemory: ${info.lowMemory}"
        )
    }

    /** For example "Available memory before: 812 MB, after: 840 MB, freed: 28 MB". */
    fun logMemoryDifference(before: ActivityManager.MemoryInfo, after: ActivityManager.MemoryInfo): String {
        val message = "Available memory before: ${before.availMem / MB} MB, " +
            "after: ${after.availMem / MB} MB, freed: ${(after.availMem - before.availMem) / MB} MB"
        LogUtils.d(TAG, message)
        return message
    }

    /** The line the settings screen shows, for example "Memory: 1.2 GB free of 2.0 GB". */
    fun updateMemoryInfo(context: Context): String {
        val info = getDeviceMemoryInfo(context)
        val free = Formatter.formatFileSize(context, info.availMem)
        val total = Formatter.formatFileSize(context, info.totalMem)
        return "Memory: $free free of $total"
    }
}
