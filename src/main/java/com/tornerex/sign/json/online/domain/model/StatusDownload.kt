/*
 * Domain model of the download-status report reply: the hardware key it was stored for, the
 * media inventory status the server now holds (1 = complete, 2 = downloading) and the request
 * status.
 */
package com.tornerex.sign.json.online.domain.model

data class StatusDownload(
    val hardwareKey: String = "",
    val mediaInventoryStatus: Int = 0,
    val status: String = "",
)
