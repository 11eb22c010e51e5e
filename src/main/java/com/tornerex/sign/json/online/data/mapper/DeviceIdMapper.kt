/*
 * Converts a DeviceIdResponse into a DeviceIdModel, sending the nested item through toResult and
 * each scalar field through orNull.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.DeviceIdResponse
import com.tornerex.sign.json.online.domain.model.DeviceIdModel
import com.tornerex.sign.json.online.utils.ext.orNull

fun DeviceIdResponse.toDeviceId(): DeviceIdModel {
    // A null result becomes a DeviceIdItem built with no arguments, and a null error list becomes
    // an empty list.
    return DeviceIdModel(
        description = this.description.orNull(),
        result = this.result?.toResult() ?: DeviceIdModel.DeviceIdItem(),
        status = this.status.orNull(),
        message = this.message.orNull(),
        error = this.error?.map { it } ?: emptyList()
    )
}

fun DeviceIdResponse.DeviceIdItemResponse.toResult(): DeviceIdModel.DeviceIdItem {
    return DeviceIdModel.DeviceIdItem(
        tornerexDeviceId = this.tornerexDeviceId.orNull()
    )
}
