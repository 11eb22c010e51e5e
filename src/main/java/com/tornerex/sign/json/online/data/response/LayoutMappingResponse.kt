/*
 * Gson model of one entry of the layout mapping reply (dss/apix/layout, mode=mapping). Every field
 * is nullable, so absent keys become null before toLayoutMapping maps the entry.
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class LayoutMappingResponse(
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

    @SerializedName("layoutId")
    val layoutId: String?,

    @SerializedName("mediaid")
    val mediaid: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("mediaFileName")
    val mediaFileName: String?
)
