/*
 * Gson model of the screenshot upload reply: status ("error" on failure), description, message
 * and an optional error list.
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class ScreenShotResponse(
    @SerializedName("description")
    val description: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("error")
    val error: List<Any>?
)
