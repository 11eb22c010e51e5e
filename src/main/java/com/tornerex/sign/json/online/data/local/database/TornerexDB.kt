/*
 * Keeps one process-wide Room database for log and error-log rows, built on first use by
 * getDatabase and shared through INSTANCE.
 */
package com.tornerex.sign.json.online.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao
import com.tornerex.sign.json.online.data.local.dao.log.LogDao
import com.tornerex.sign.json.online.data.local.dao.log.LogDaoJava
import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import com.tornerex.sign.json.online.data.local.entity.LogEntity

@Database(
    entities = [LogEntity::class, ErrorLogEntity::class],
    version = 2,
    exportSchema=false
)
abstract class TornerexDB : RoomDatabase() {
    abstract fun logDao(): LogDao
    abstract fun errorLogDao(): ErrorLogDao
    abstract fun logDaoJava(): LogDaoJava

    companion object {
        private const val LOG_DB_TORNEREX = "log_tornerex_database"

        @Volatile
        private var INSTANCE: TornerexDB ?= null

        @JvmStatic
        fun getDatabase(context: Context): TornerexDB {
            // Every call takes the companion lock, so two threads cannot each build a database;
            // the first call builds it and later calls return INSTANCE.
            return synchronized(this) {
                INSTANCE ?: run {
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        TornerexDB::class.java,
                        LOG_DB_TORNEREX
                    ).fallbackToDestructiveMigration(true)
                        .build()
                    INSTANCE = instance
                    instance
                }
            }
        }
    }
}
