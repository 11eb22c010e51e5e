/*
 * Implements the log operations by passing each call straight to an injected repository, with no
 * added logic, caching or error handling, so results and exceptions come back unchanged.
 */
package com.tornerex.sign.json.online.domain.usecase

import com.tornerex.sign.json.online.data.local.entity.LogEntity
import com.tornerex.sign.json.online.data.repository.setting.SettingRepository
import javax.inject.Inject

class SettingUseCaseImpl @Inject constructor(private val repository: SettingRepository) :
    SettingUseCase {
        override suspend fun insertLog(logEntity: LogEntity) {
            // Log entries are saved through the repository's insertCart method.
            repository.insertCart(logEntity)
        }

        override suspend fun fetchLogItem(): List<LogEntity> {
            return repository.getLogItems()
        }

        override suspend fun deleteItemFromId(id: Int) {
            return repository.deleteItemFromId(id)
        }

        override suspend fun deleteAll() {
            return repository.deleteAll()
        }

        /**
         * Any limit on the list size is applied by the repository, not here.
         */
        override suspend fun fetchLogItemsLimit5(): List<LogEntity> {
            return repository.getLogItemsLimit5()
        }
    }
