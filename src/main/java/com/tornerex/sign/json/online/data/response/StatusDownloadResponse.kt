/*
 * Gson model of the download-status report reply: the hardware key, the media inventory status
 * the server now holds and the request status ("error" on failure).
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class StatusDownloadResponse(
    @SerializedName("hardwareKey")
    val hardwareKey: String?,

    @SerializedName("mediaInventoryStatus")
    val mediaInventoryStatus: Int?,

    @SerializedName("status")
    val status: String?
)
