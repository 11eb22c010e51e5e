/*
 * Gson model of the data of the error-log upload reply: the display and the inclusive range of
 * local error log ids the server stored.
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("displayId")
    val displayId: Int?,

    @SerializedName("startId")
    val startId: Int?,

    @SerializedName("endId")
    val endId: Int?
)
