/*
 * Declares suspend operations to insert, list, delete by id or all at once, and fetch a limited
 * list of LogEntity records.
 */
package com.tornerex.sign.json.online.domain.usecase.setting

import com.tornerex.sign.json.online.data.local.entity.LogEntity

interface  SettingUseCase {

    suspend fun insertLog(cartItem: LogEntity)

    suspend fun fetchLogItem(): List<LogEntity>

    suspend fun deleteItemFromId(id: Int)

    suspend fun deleteAll()

    suspend fun fetchLogItemsLimit5(): List<LogEntity>
}
