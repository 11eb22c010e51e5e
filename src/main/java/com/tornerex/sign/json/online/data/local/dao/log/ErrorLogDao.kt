/*
 * Declares Room operations on the error log table: add or overwrite a log, read all logs, and
 * delete by id, by inclusive id range, or entirely.
 */
package com.tornerex.sign.json.online.data.local.dao.log

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity

@Dao
interface ErrorLogDao {

    @Insert(entity = ErrorLogEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertErrorLog(errorLog: ErrorLogEntity)

    @Query("SELECT * FROM error_log_entity")
    suspend fun getAllErrorLogs(): List<ErrorLogEntity>

    @Query("DELETE FROM error_log_entity WHERE id == :id")
    suspend fun deleteErrorLogById(id: Long)

    /**
     * Not suspending, so the caller's thread blocks until the delete finishes.
     */
    @Query("DELETE FROM error_log_entity")
    fun clearAllErrorLogs()

    @Query("DELETE FROM error_log_entity WHERE id BETWEEN :startId AND :endId")
    suspend fun deleteErrorLogsInRange(startId: Long, endId: Long): Int

}
