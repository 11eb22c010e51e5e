/*
 * Download helper for a screen; the schedule screen builds one with its context (lazily) and
 * calls nothing on it yet.
 */
package com.tornerex.sign.json.online.utils.download

import android.content.Context

class DownloadUtils(private val context: Context)
