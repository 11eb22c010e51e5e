/*
 * Maps a StatusDownloadResponse to the domain StatusDownload by passing its hardwareKey,
 * mediaInventoryStatus and status fields through orNull one by one.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.StatusDownloadResponse
import com.tornerex.sign.json.online.domain.model.StatusDownload
import com.tornerex.sign.json.online.utils.ext.orNull

fun StatusDownloadResponse.toStatusDownload(): StatusDownload{
    return StatusDownload(
        hardwareKey = hardwareKey.orNull(),
        mediaInventoryStatus = mediaInventoryStatus.orNull(),
        status = status.orNull()
    )
}
