/*
 * Converts a deserialized layout response into the domain Layout model by passing each of its nine
 * fields through orNull.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.LayoutResponse
import com.tornerex.sign.json.online.domain.model.Layout
import com.tornerex.sign.json.online.utils.ext.orNull

fun LayoutResponse.toLayout(): Layout{
    // Named arguments keep each value tied to its field even if Layout's parameters are reordered.
    return Layout(
        background = background.orNull(),
        checksum = checksum.orNull(),
        duration = duration.orNull(),
        file = file.orNull(),
        font = font.orNull(),
        mediaid = mediaid.orNull(),
        name = name.orNull(),
        type = type.orNull(),
        url = url.orNull()
        )
}
