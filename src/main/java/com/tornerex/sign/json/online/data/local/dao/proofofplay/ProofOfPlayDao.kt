/*
 * Gives Room access to proofOfPlay_entity, keyed by statID. Most calls suspend, but deleteAll and
 * getLastThreeEntries block the calling thread.
 */
package com.tornerex.sign.json.online.data.local.dao.proofofplay

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity

@Dao
@RewriteQueriesToDropUnusedColumns
interface ProofOfPlayDao {

    /**
     * A statID clash skips the row and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: ProofOfPlayEntity): Long

    @Delete
    suspend fun delete(entity: ProofOfPlayEntity): Int

    @Query("SELECT * FROM proofOfPlay_entity")
    suspend fun getAll(): List<ProofOfPlayEntity?>?

    @Query("SELECT * FROM proofOfPlay_entity WHERE statID = :id")
    suspend fun getById(id: Int): ProofOfPlayEntity?

    @Query("DELETE FROM proofOfPlay_entity")
    fun deleteProofOfPlayEntity()

    /**
     * Wraps the table-wide delete in one transaction; because it blocks, it must run off the main
     * thread.
     */
    @Transaction
    fun deleteAll() {
        deleteProofOfPlayEntity()
    }

    /**
     * Sorts by highest statID first, and AUTOINCREMENT keys make these the three newest rows; with
     * fewer rows the list is shorter.
     */
    @Query("SELECT * FROM proofOfPlay_entity ORDER BY statID DESC LIMIT 3")
    fun getLastThreeEntries(): List<ProofOfPlayEntity>
}
