/*
 * Deletes the stored error logs for the range given by startTime and endTime, and reports success
 * only when the repository says at least one row was deleted.
 */
package com.tornerex.sign.json.online.domain.usecase.errorlog

import com.tornerex.sign.json.online.data.repository.error.ErrorRepository

import javax.inject.Inject

class DeleteErrorLogsUseCase @Inject constructor(
    private val errorRepository: ErrorRepository
) {

    suspend operator fun invoke(startTime: Long, endTime: Long): Boolean {
        var isSuccess = false
        val deleted = errorRepository.deleteErrorLogsInRange(startTime, endTime)
        if (deleted >0) {
            isSuccess = true
        }
        return isSuccess
    }
}
