/*
 * Declares the settings data operations: sending error logs as one string or as a batch of
 * ErrorLogEntity rows, and inserting, deleting and listing stored LogEntity records.
 */
package com.tornerex.sign.json.online.data.repository.setting

import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import com.tornerex.sign.json.online.data.local.entity.LogEntity
import com.tornerex.sign.json.online.domain.model.ErrorLog
import com.tornerex.sign.json.online.network.TornerexResponse

interface SettingRepository {
    suspend fun requestErrorLog(params: String): TornerexResponse<String>

    /**
     * The batch call returns an ErrorLog model, not the plain string that requestErrorLog returns.
     */
    suspend fun requestErrorLogMultiple(params: List<ErrorLogEntity>): TornerexResponse<ErrorLog>

    suspend fun insertCart(params: LogEntity)

    suspend fun deleteItemFromId(idItem: Int)

    suspend fun deleteAll()

    suspend fun getLogItems(): List<LogEntity>

    suspend fun getLogItemsLimit5(): List<LogEntity>
}
