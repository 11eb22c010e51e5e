/*
 * Domain model of the device id reply: status and description of the request and the id the
 * server assigned (result.tornerexDeviceId).
 */
package com.tornerex.sign.json.online.domain.model

data class DeviceIdModel(
    val description: String = "",
    val result: DeviceIdItem = DeviceIdItem(),
    val status: String = "",
    val message: String = "",
    val error: List<Any> = emptyList(),
) {
    data class DeviceIdItem(
        val tornerexDeviceId: String = "",
    )
}
