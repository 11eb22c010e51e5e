/*
 * Maps a ScreenShotResponse to the domain ScreenShot: scalar fields go through orNull, and a null
 * error list becomes an empty list.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.ScreenShotResponse
import com.tornerex.sign.json.online.domain.model.ScreenShot
import com.tornerex.sign.json.online.utils.ext.orNull

fun ScreenShotResponse.toScreenShot(): ScreenShot{
    return ScreenShot(
        description = description.orNull(),
        status = status.orNull(),
        message = message.orNull(),
        error = error?.map { it } ?: emptyList()
    )
}
