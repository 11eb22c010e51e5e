/*
 * Gson model of the device id reply. status is "error" on failure, with the reason in
 * description; otherwise result carries the assigned id.
 */
package com.tornerex.sign.json.online.data.response

import com.google.gson.annotations.SerializedName

data class DeviceIdResponse(
    @SerializedName("description")
    val description: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("result")
    val result: DeviceIdItemResponse?,

    @SerializedName("error")
    val error: List<Any>?
) {
    data class DeviceIdItemResponse(
        @SerializedName("tornerexDeviceId")
        val tornerexDeviceId: String?
    )
}
