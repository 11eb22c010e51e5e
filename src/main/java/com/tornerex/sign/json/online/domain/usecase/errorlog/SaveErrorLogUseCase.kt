/*
 * Wraps a raw message in an ErrorLogEntity, stamps it with the current formatted date-time, and
 * inserts it; the timestamp is the moment of this call, not when the error occurred.
 */
package com.tornerex.sign.json.online.domain.usecase.errorlog

import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import com.tornerex.sign.json.online.data.repository.error.ErrorRepository
import com.tornerex.sign.json.online.utils.DateUtils

import javax.inject.Inject

class SaveErrorLogUseCase @Inject constructor(
    private val repository: ErrorRepository
) {
    suspend operator fun invoke(errorMessage: String) {
        val errorLog = ErrorLogEntity(
            errLog = errorMessage,
            dateTime = DateUtils.getCurrentFormattedDateTime()
        )
        repository.insertErrorLog(errorLog)
    }
}
