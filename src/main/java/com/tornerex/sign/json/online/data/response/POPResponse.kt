/*
 * Gson model of the data of the proof-of-play upload reply: the id of the queued payload the
 * server took and the status to record for it.
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class POPResponse(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("status")
    val status: Boolean?
)
