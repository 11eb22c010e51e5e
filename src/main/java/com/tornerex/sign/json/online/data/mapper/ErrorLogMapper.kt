/*
 * Maps an ErrorResponse onto an ErrorLog: endId fills endTime and startId fills startTime, each
 * through orNullInt.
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
        endTime = this.endId.orNullInt(),
        startTime = this.startId.orNullInt()
    )
}
