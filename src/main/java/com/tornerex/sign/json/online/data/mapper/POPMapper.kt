/*
 * Builds a PopModel from a POPResponse, filling id from the response's id and status from
 * status.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.POPResponse
import com.tornerex.sign.json.online.domain.model.PopModel
import com.tornerex.sign.json.online.utils.ext.orNull

fun POPResponse.toPop(): PopModel {
    return PopModel(
        id = this.id.orNull(),
        status = this.status.orNull()
    )
}
