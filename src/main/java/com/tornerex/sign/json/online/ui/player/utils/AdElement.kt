/*
 * One media entry from a layout region: its type, source and timing.
 */
package com.tornerex.sign.json.online.ui.player.utils

data class AdElement(
    val type: String,        // "image" atau "video"
    val uri: String,         // URI file media
    val duration: Int,
    val useDuration: Boolean
)
