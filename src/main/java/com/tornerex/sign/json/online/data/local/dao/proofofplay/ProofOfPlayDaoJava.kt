/*
 * Offers blocking access to the same proofOfPlay_entity table as ProofOfPlayDao, with no suspend
 * functions, so every call belongs on a worker thread. delete returns nothing, and the last-three
 * query hands back a mutable list.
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
interface ProofOfPlayDaoJava {
    /**
     * A statID clash skips the row and returns -1 rather than throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(entity: ProofOfPlayEntity): Long

    @Delete
    fun delete(entity: ProofOfPlayEntity)

    @Query("SELECT * FROM proofOfPlay_entity")
    fun getAll(): List<ProofOfPlayEntity?>

    @Query("SELECT * FROM proofOfPlay_entity WHERE statID = :id")
    fun getById(id: Int): ProofOfPlayEntity?

    @Query("DELETE FROM proofOfPlay_entity")
    fun deleteProofOfPlayEntity()

    @Transaction
    fun deleteAllProofOfPlay() {
        deleteProofOfPlayEntity()
    }

    /**
     * Returns the newest three rows by descending statID.
     */
    @Query("SELECT * FROM proofOfPlay_entity ORDER BY statID DESC LIMIT 3")
    fun getLastThreeEntries(): MutableList<ProofOfPlayEntity?>
}
