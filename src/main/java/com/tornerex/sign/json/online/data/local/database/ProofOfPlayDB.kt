/*
 * Keeps one process-wide Room database for proof-of-play rows and queued payloads, exposing the
 * two ProofOfPlayEntity DAOs and POPDataDao. getDatabase builds it once and caches it in INSTANCE.
 */
package com.tornerex.sign.json.online.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tornerex.sign.json.online.data.local.dao.proofofplay.POPDataDao
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDao
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDaoJava
import com.tornerex.sign.json.online.data.local.entity.POPDataEntity
import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity

@Database(
    entities = [ProofOfPlayEntity::class, POPDataEntity::class],
    version = 1,
    exportSchema = false
)
abstract class ProofOfPlayDB : RoomDatabase() {

    abstract fun proofOfPlay(): ProofOfPlayDao
    abstract fun proofOfPlayJava(): ProofOfPlayDaoJava
    abstract fun popData(): POPDataDao

    companion object {
        private const val PROOF_OF_PLAY_DB_TORNEREX = "proof_of_play_tornerex_database"

        @Volatile
        private var INSTANCE: ProofOfPlayDB? = null

        @JvmStatic
        fun getDatabase(context: Context): ProofOfPlayDB {
            // Synchronizing every call means only the first caller builds the database; after
            // that, INSTANCE is returned under the lock.
            return synchronized(this) {
                INSTANCE ?: run {
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        ProofOfPlayDB::class.java,
                        PROOF_OF_PLAY_DB_TORNEREX
                    ).fallbackToDestructiveMigration()
                        .build()
                    INSTANCE = instance
                    instance
                }
            }
        }
    }
}
