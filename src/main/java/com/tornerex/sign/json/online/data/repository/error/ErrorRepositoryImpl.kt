/*
 * Forwards each ErrorRepository call straight to ErrorLogDao. The suspending calls are wrapped in
 * withContext on the injected dispatcher, so the DAO work runs there rather than on the caller's
 * dispatcher.
 */
package com.tornerex.sign.json.online.data.repository.error

import com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao
import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ErrorRepositoryImpl @Inject constructor(
    private val errorLogDao: ErrorLogDao,
    private val ioDispatcher: CoroutineDispatcher
) : ErrorRepository {

    override suspend fun insertErrorLog(entity: ErrorLogEntity): Unit = withContext(ioDispatcher) {
        errorLogDao.insertErrorLog(entity)
    }

    override suspend fun getAllErrorLogs(): List<ErrorLogEntity> = withContext(ioDispatcher) {
        errorLogDao.getAllErrorLogs()
    }

    override suspend fun deleteErrorLogById(id: Long): Unit = withContext(ioDispatcher) {
        errorLogDao.deleteErrorLogById(id)
    }

    /**
     * Unlike the other methods, this one has no dispatcher switch, so the DAO call runs on
     * whatever thread invokes it, and callers must choose that thread themselves.
     */
    override fun clearAllErrorLogs() {
        errorLogDao.clearAllErrorLogs()
    }

    /**
     * The Int comes straight from the DAO, unchanged.
     */
    override suspend fun deleteErrorLogsInRange(startId: Long, endId: Long): Int = withContext(ioDispatcher) {
        errorLogDao.deleteErrorLogsInRange(startId, endId)
    }
}
