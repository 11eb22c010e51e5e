/*
 * Returns every error log the repository holds, in the repository's order, with no filtering,
 * paging or mapping added here.
 */
package com.tornerex.sign.json.online.domain.usecase.errorlog

import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import com.tornerex.sign.json.online.data.repository.error.ErrorRepository

import javax.inject.Inject

class GetErrorLogsUseCase @Inject constructor(
    private val errorRepository: ErrorRepository
) {
    suspend operator fun invoke(): List<ErrorLogEntity> {
        return errorRepository.getAllErrorLogs()
    }
}
