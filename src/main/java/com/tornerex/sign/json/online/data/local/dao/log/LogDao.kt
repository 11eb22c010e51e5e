/*
 * Declares Room operations on the log table: insert or replace entries, read or count them, and
 * trim them by age, by oldest count, or completely.
 */
package com.tornerex.sign.json.online.data.local.dao.log

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.tornerex.sign.json.online.data.local.entity.LogEntity

@Dao
interface LogDao {

    @Query("SELECT * FROM log_entity")
    suspend fun getLogItems(): List<LogEntity>

    @Query("SELECT COUNT(*) FROM log_entity")
    fun getLogCount(): Int

    @Query("DELETE FROM log_entity WHERE timestamp < :cutoffTime")
    suspend fun deleteOldEntries(cutoffTime: Long)

    @Insert(entity = LogEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(logItem: LogEntity)

    /**
     * Removes the count entries with the smallest timestamps. A count of 0 removes none, and a
     * negative count removes every row, since SQLite treats a negative LIMIT as unbounded.
     */
    @Query("DELETE FROM log_entity WHERE id IN (SELECT id FROM log_entity ORDER BY timestamp ASC LIMIT :count)")
    fun deleteOldestEntries(count: Int)

    @Query("DELETE FROM log_entity WHERE id == :id")
    suspend fun deleteLogFromId(id: Int)

    /**
     * Returns the newest entries first, at most five rows.
     */
    @Query("SELECT * FROM log_entity ORDER BY timestamp DESC LIMIT 5")
    suspend fun getLatestLogsLimit5(): List<LogEntity>

    @Query("DELETE FROM log_entity")
    fun deleteLogEntity()

    @Transaction
    fun deleteAll() {
        deleteLogEntity()
    }
}
