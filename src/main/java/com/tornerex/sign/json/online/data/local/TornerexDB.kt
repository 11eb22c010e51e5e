/*
 * Defines the Room database that stores LogErrorTornerexEntity rows and gives out one shared
 * instance per process through getDatabase. getDatabase builds the database on first use, and
 * callers then reach the table through logDao or logDaoJava.
 */
package com.tornerex.sign.json.online.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tornerex.sign.json.online.data.local.entity.LogDao
import com.tornerex.sign.json.online.data.local.entity.LogDaoJava

@Database(entities = [LogErrorTornerexEntity::class], version = Constants.DATABASE_VERSION, exportSchema = false)
abstract class TornerexDB : RoomDatabase() {
    companion object {
        private const val LOG_DB_TORNEREX = "log_tornerex_database"

        @Volatile
        private var instance: TornerexDB? = null

        @JvmStatic
        fun getDatabase(context: Context): TornerexDB {
            // Every call takes the lock, so the null check and the build run only once, even when
            // several threads call at the same time.
            synchronized(this) {
                if (instance == null) {
                    // The application context keeps the long-lived singleton from holding on to
                    // the caller's Activity or Service.
                    val applicationContext = context.applicationContext
                    // If the version changes and no migration is registered, Room drops and
                    // recreates the tables, so stored log rows are lost.
                    instance = Room.databaseBuilder(applicationContext, TornerexDB::class.java, LOG_DB_TORNEREX)
                            .fallbackToDestructiveMigration()
                            .build()
                }
                return instance!!
            }

        }
    }

    abstract fun logDao(): LogDao
    abstract fun logDaoJava(): LogDaoJava
}
