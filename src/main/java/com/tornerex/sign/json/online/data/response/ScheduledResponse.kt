/*
 * Gson model of the schedule poll reply (dss/apix/GetSchedule). status is "error" on failure, with
 * the reason in description. schedule lists the campaigns in force (an empty or absent list means
 * the display plays its default layout) and display carries the display's settings and default
 * layout. Every field is nullable, so absent keys become null before toScheduled maps the reply.
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class ScheduledResponse(
    @SerializedName("status")
    val status: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("schedule")
    val schedule: List<ResultResponse>?,

    @SerializedName("display")
    val display: DisplayLayoutResponse?
) {
    data class ResultResponse(
        @SerializedName("id")
        val id: Int?,

        @SerializedName("title")
        val title: String?,

        @SerializedName("layouts")
        val layouts: List<LayoutScheduleResponse>?,

        @SerializedName("mappingJson")
        val mappingJson: List<MediaResponse>?,

        @SerializedName("mappingRss")
        val mappingRss: List<RssResponse>?
    )

    data class LayoutScheduleResponse(
        @SerializedName("layout")
        val layout: String?,

        @SerializedName("lkID")
        val lkID: Int?,

        @SerializedName("layoutID")
        val layoutID: Int?,

        @SerializedName("media")
        val media: List<MediaResponse>?,

        @SerializedName("datasetIds")
        val datasetIds: List<String>?
    )

    data class DisplayLayoutResponse(
        @SerializedName("display")
        val display: String?,

        @SerializedName("displayId")
        val displayId: Int?,

        @SerializedName("defaultLayoutId")
        val defaultLayoutId: Int?,

        @SerializedName("layoutModifiedDt")
        val layoutModifiedDt: String?,

        @SerializedName("popEnabled")
        val popEnabled: Int?,

        @SerializedName("autoRestart")
        val autoRestart: Int?,

        @SerializedName("startDelay")
        val startDelay: Int?,

        @SerializedName("startOnBoot")
        val startOnBoot: Int?,

        @SerializedName("autoDeleteStorage")
        val autoDeleteStorage: Int?,

        @SerializedName("screenShotRequested")
        val screenShotRequested: Int?,

        @SerializedName("media")
        val media: List<MediaResponse>?,

        @SerializedName("dataSetId")
        val dataSetId: List<String>?,

        @SerializedName("mappingRss")
        val mappingRss: List<RssResponse>?
    )
}
