/*
 * Maps an ErrorResponse onto an ErrorLog: displayId, startId and endId each through orNullInt.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.ErrorResponse
import com.tornerex.sign.json.online.domain.model.ErrorLog
import com.tornerex.sign.json.online.utils.ext.orNullInt
import java.io.IOException

@Throws(IOException::class)
fun ErrorResponse.toError(): ErrorLog {
    return ErrorLog(
        displayId = this.displayId.orNullInt(),
        endId = this.endId.orNullInt().toLong(),
        startId = this.startId.orNullInt().toLong()
    )
}
