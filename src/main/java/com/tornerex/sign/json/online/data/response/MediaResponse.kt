/*
 * Gson model of one media record (the dss/apix/media list and the media lists inside the schedule
 * reply): the CMS library fields, the download url and checksum, and the layout and stored file
 * name it is used under. Every field is nullable, so absent keys become null before toMedia maps
 * the record.
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class MediaResponse(
    @SerializedName("apiRef")
    val apiRef: String?,

    @SerializedName("createddt")
    val createddt: String?,

    @SerializedName("duration")
    val duration: Int?,

    @SerializedName("editedmediaid")
    val editedmediaid: Int?,

    @SerializedName("expires")
    val expires: Int?,

    @SerializedName("filesize")
    val filesize: Int?,

    @SerializedName("isedited")
    val isedited: Int?,

    @SerializedName("md5")
    val md5: String?,

    @SerializedName("mediaid")
    val mediaid: String?,

    @SerializedName("modifieddt")
    val modifieddt: String?,

    @SerializedName("modulesystemfile")
    val modulesystemfile: Int?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("originalfilename")
    val originalfilename: String?,

    @SerializedName("released")
    val released: Int?,

    @SerializedName("retired")
    val retired: Int?,

    @SerializedName("storedas")
    val storedas: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("userid")
    val userid: Int?,

    @SerializedName("valid")
    val valid: Int?,

    @SerializedName("checksum")
    val checksum: String?,

    @SerializedName("file")
    val file: String?,

    @SerializedName("mediaFileName")
    val mediaFileName: String?,

    @SerializedName("layoutId")
    val layoutId: String?,

    @SerializedName("isRss")
    val isRss: Boolean?
)
