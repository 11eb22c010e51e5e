/*
 * Network usage figures shown in the settings' network dialog, as display text: Wi-Fi and mobile
 * data used (download and upload), the current speed and the day's total. The view model builds it
 * with the ...Use/currentSpeed/totalUseDataTransaction names; the dialog reads the short names,
 * which return the same values.
 */
package com.tornerex.sign.json.online.domain.model

data class NetworkUsageDisplay(
    val wifiDataDownloadUse: String = "",
    val wifiDataUploadUse: String = "",
    val mobileDataDownloadUse: String = "",
    val mobileDataUploadUse: String = "",
    val currentSpeed: String = "",
    val totalUseDataTransaction: String = "",
) {
    val wifiDownload: String get() = wifiDataDownloadUse
    val wifiUpload: String get() = wifiDataUploadUse
    val mobileDownload: String get() = mobileDataDownloadUse
    val mobileUpload: String get() = mobileDataUploadUse
    val totalSpeed: String get() = currentSpeed
    val totalDataUseFinal: String get() = totalUseDataTransaction
}
