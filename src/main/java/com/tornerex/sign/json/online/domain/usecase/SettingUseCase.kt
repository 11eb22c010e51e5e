/*
 * Declares suspending operations to add, read, delete by id, clear and read a shorter list of
 * stored log entries.
 */
package com.tornerex.sign.json.online.domain.usecase

import com.tornerex.sign.json.online.data.local.entity.LogEntity

interface SettingUseCase {
    suspend fun insertLog(logEntity: LogEntity)
    suspend fun fetchLogItem() : List<LogEntity>
    suspend fun deleteItemFromId(id : Int)
    suspend fun deleteAll()
    suspend fun fetchLogItemsLimit5() : List<LogEntity>
}
