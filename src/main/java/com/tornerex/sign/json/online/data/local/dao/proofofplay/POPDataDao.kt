/*
 * Stores queued proof-of-play payloads in popdata_entity and drains them oldest first.
 * getFirstRecordWithStatusFalse picks the lowest-id row whose status is 0, updateStatusById marks
 * it, and deleteOldData later purges rows already marked 1.
 */
package com.tornerex.sign.json.online.data.local.dao.proofofplay

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Update
import com.tornerex.sign.json.online.data.local.entity.POPDataEntity

@Dao
@RewriteQueriesToDropUnusedColumns
interface POPDataDao {

    /**
     * With IGNORE, a conflicting row is skipped and -1 is returned instead of an exception.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: POPDataEntity): Long

    @Update
    suspend fun update(entity: POPDataEntity): Int

    @Delete
    suspend fun delete(entity: POPDataEntity): Int

    @Query("SELECT * FROM popdata_entity")
    suspend fun getAll(): List<POPDataEntity?>?

    @Query("SELECT * FROM popdata_entity WHERE id = :id")
    suspend fun getById(id: Long): POPDataEntity?

    @Query("SELECT * FROM popdata_entity WHERE status = 0 ORDER BY id ASC LIMIT 1")
    suspend fun getFirstRecordWithStatusFalse(): POPDataEntity?

    @Query("UPDATE popdata_entity SET status = :status WHERE id = :id")
    suspend fun updateStatusById(id: Int, status: Boolean): Int

    /**
     * The timestamp column is TEXT, so the limit is compared as a string and must use the same
     * format as the stored values.
     */
    @Query("DELETE FROM popdata_entity WHERE status = 1 AND timestamp <= :timestampLimit")
    suspend fun deleteOldData(timestampLimit: String): Int
}
