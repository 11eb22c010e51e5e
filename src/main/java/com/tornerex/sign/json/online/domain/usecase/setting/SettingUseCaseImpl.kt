/*
 * Implements SettingUseCase by forwarding each call one-to-one to SettingRepository, adding no
 * logic, threading or error handling of its own.
 */
package com.tornerex.sign.json.online.domain.usecase.setting

import com.tornerex.sign.json.online.data.local.entity.LogEntity
import com.tornerex.sign.json.online.data.repository.setting.SettingRepository

import javax.inject.Inject

class SettingUseCaseImpl @Inject constructor(
    private val repository: SettingRepository
) : SettingUseCase {

    override suspend fun insertLog(cartItem: LogEntity) {
        repository.insertCart(cartItem)
    }

    override suspend fun fetchLogItem(): List<LogEntity> {
        return repository.getLogItems()
    }

    override suspend fun deleteItemFromId(id: Int) {
        repository.deleteItemFromId(id)
    }

    override suspend fun deleteAll() {
        repository.deleteAll()
    }

    override suspend fun fetchLogItemsLimit5(): List<LogEntity> {
        return repository.getLogItemsLimit5()
    }
}
