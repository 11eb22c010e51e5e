/*
 * An RSS payload for one layout: the parsed feed data as the server sent it, and the file name
 * it is saved under in that layout's folder.
 */
package com.tornerex.sign.json.online.domain.model

data class RssModel(
    val layoutId: Int = 0,
    val data: Any = Any(),
    val fileName: String = "",
)
