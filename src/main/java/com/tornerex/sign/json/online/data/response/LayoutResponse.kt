/*
 * Gson model for one layout entry. Every field is nullable, so absent or null JSON keys become
 * null before toLayout maps the entry to the domain Layout.
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class LayoutResponse(
    @SerializedName("background")
    val background: Int?,

    @SerializedName("checksum")
    val checksum: String?,

    @SerializedName("duration")
    val duration: Int?,

    @SerializedName("file")
    val file: String?,

    @SerializedName("font")
    val font: Int?,

    @SerializedName("mediaid")
    val mediaid: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("type")
    val type: String?,
    @SerializedName("url")
    val url: String?
)
