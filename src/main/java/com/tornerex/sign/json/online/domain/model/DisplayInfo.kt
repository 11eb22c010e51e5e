/*
 * Metrics of the default display and the device that owns it, as read by DisplayUtils.
 */
package com.tornerex.sign.json.online.domain.model

data class DisplayInfo(
    val widthPixels: Int,
    val heightPixels: Int,
    val density: Float,
    val dpi: Int,
    val manufacturer: String,
    val model: String,
    val osVersion: String,
)
