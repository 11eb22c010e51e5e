/*
 * Holds one file's download outcome, with an optional failure reason.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

data class DownloadResultStatus(val fileName: String, val isSuccess: Boolean, val reason: String? = null)
