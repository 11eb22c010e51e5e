/*
 * Copies a LayoutMappingResponse into a flat LayoutMapping one field at a time, passing every
 * value through orNull. No nested objects are built.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.LayoutMappingResponse
import com.tornerex.sign.json.online.domain.model.LayoutMapping
import com.tornerex.sign.json.online.utils.ext.orNull

fun LayoutMappingResponse.toLayoutMapping(): LayoutMapping {
    return LayoutMapping(
        background = this.background.orNull(),
        checksum = this.checksum.orNull(),
        duration = this.duration.orNull(),
        file = this.file.orNull(),
        font = this.font.orNull(),
        layoutId = this.layoutId.orNull(),
        mediaid = this.mediaid.orNull(),
        name = this.name.orNull(),
        type = this.type.orNull(),
        url = this.url.orNull(),
        mediaFileName = this.mediaFileName.orNull()
)
}
