/*
 * Maps an RssResponse to an RssModel, passing layoutId and fileName through orNull.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.RssResponse
import com.tornerex.sign.json.online.domain.model.RssModel
import com.tornerex.sign.json.online.utils.ext.orNull

fun RssResponse.toRss(): RssModel {
    // Null data becomes a bare Any() rather than null.
    return RssModel(
        layoutId = this.layoutId.orNull(),
        data = this.data ?: Any(),
        fileName = this.fileName.orNull()
    )
}
