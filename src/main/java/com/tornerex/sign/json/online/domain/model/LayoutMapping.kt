/*
 * One entry of a layout's media mapping (the dss/apix/layout reply in mapping mode): which media
 * (mediaid) of which layout, its file, the name it is stored under (mediaFileName), the download
 * url and checksum. Saved as mapping JSON for the player, so the property names are the JSON keys
 * the player reads.
 */
package com.tornerex.sign.json.online.domain.model

data class LayoutMapping(
    val background: Int = 0,
    val checksum: String = "",
    val duration: Int = 0,
    val file: String = "",
    val font: Int = 0,
    val layoutId: String = "",
    val mediaid: String = "",
    val name: String = "",
    val type: String = "",
    val url: String = "",
    val mediaFileName: String = "",
)
