/*
 * Gson model of the envelope some endpoints answer with: a success flag, a message and the payload
 * in data. A missing data key leaves data null.
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class ApiResponse<out T>(
    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val data: T? = null
)
