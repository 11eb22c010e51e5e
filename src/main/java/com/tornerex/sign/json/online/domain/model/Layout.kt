/*
 * A plain value holder whose fields all default to zero or an empty string, so it can be built
 * with no arguments.
 */
package com.tornerex.sign.json.online.domain.model

@Deprecated("please next delete this if not use")
data class Layout(
    val background: Int = 0,
    val checksum: String = "",
    val duration: Int = 0,
    val file: String = "",
    val font: Int = 0,
    val mediaid: String = "",
    val name: String = "",
    val type: String = "",
    val url: String = ""
)
