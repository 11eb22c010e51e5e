/*
 * Gson model of one RSS payload in the schedule reply: the layout it belongs to, the feed data as
 * any JSON value, and the file name to save it under.
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class RssResponse(
    @SerializedName("layoutId")
    val layoutId: Int?,

    @SerializedName("data")
    val data: Any?,

    @SerializedName("fileName")
    val fileName: String?
)
