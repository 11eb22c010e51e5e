/*
 * Declares persistence operations for error log entities: insert, list, delete by id or id range,
 * and clear all. Only clearAllErrorLogs is non-suspending.
 */
package com.tornerex.sign.json.online.data.repository.error

import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity

interface ErrorRepository {
    suspend fun insertErrorLog(entity: ErrorLogEntity)
    suspend fun getAllErrorLogs(): List<ErrorLogEntity>
    suspend fun deleteErrorLogById(id: Long)
    fun clearAllErrorLogs()
    suspend fun deleteErrorLogsInRange(startId: Long, endId: Long): Int
}
