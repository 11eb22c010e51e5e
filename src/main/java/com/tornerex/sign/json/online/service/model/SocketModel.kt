/*
 * Gson-mapped socket payload carrying a nullable integer value and a datetime string.
 */
package com.tornerex.sign.json.online.service.model

import com.google.gson.annotations.SerializedName

data class SocketModel(
    @SerializedName("data")
    val data: Int?,
    @SerializedName("datetime")
    val datetime: String?
)
