/*
 * Summarises a batch: total file count plus succeeded and failed file names.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

data class OverallDownloadReport(
    val totalFiles: Int,
    val successfulDownloads: List<String>,
    val failedDownloads: List<String>,
)
