/*
 * Implements the log DAO by running SQL on the Room database's connections. Inserts go through a
 * prepared insert adapter that replaces a row with the same id, reads map each row to a LogEntity,
 * and deletes bind their arguments before stepping the statement. Writes run inside a transaction
 * on a writable connection, while reads run on a read-only one. The suspending methods suspend;
 * getLogCount, deleteOldestEntries, deleteLogEntity and deleteAll block their caller. deleteAll
 * runs the interface's own body inside one transaction.
 */
package com.tornerex.sign.json.online.data.local.dao.log

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tornerex.sign.json.online.data.local.entity.LogEntity
import kotlin.reflect.KClass

/**
 * The constructor keeps the database and builds the insert adapter once, and insertLog reuses it.
 * Each query or delete prepares its SQL on every call and closes the statement in a finally block.
 * getLogItems and getLatestLogsLimit5 share readLogEntities, so the mapping from row to LogEntity
 * lives in one place and both return an empty list for an empty result. Suspending methods pass
 * their lambda to performSuspending and blocking ones to performBlocking, and each of these
 * supplies the connection.
 */
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename", "UNCHECKED_CAST")
public class LogDao_Impl(
    __db: RoomDatabase,
) : LogDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insertLog call.
     */
    private val __insertAdapterOfLogEntity: EntityInsertAdapter<LogEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfLogEntity =
            object : EntityInsertAdapter<LogEntity>() {
                // An id of 0 is bound as NULL instead of 0, while an id of 7 is stored as 7. OR
                // REPLACE removes a clashing row before this one is written.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `log_entity` (`id`,`time`,`status`,`timestamp`) VALUES (nullif(?, 0),?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: LogEntity,
                ) {
                    // Placeholder positions must match the column order in the query above.
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindText(2, entity.time)
                    statement.bindText(3, entity.status)
                    statement.bindLong(4, entity.timestamp)
                }
            }
    }

    /**
     * Suspends instead of blocking, so a coroutine can call it without holding its thread. The
     * write commits as one transaction.
     */
    public override suspend fun insertLog(logItem: LogEntity): Unit =
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection: SQLiteConnection ->
            __insertAdapterOfLogEntity.insert(_connection, logItem)
        }

    /**
     * The query has no ORDER BY, so the list follows whatever order SQLite returns.
     */
    public override suspend fun getLogItems(): List<LogEntity> {
        val _sql: String = "SELECT * FROM log_entity"
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                readLogEntities(_stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Blocks its caller, unlike the suspending reads in this class.
     */
    public override fun getLogCount(): Int {
        val _sql: String = "SELECT COUNT(*) FROM log_entity"
        return performBlocking(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) yields one row even for an empty table, so the else branch with 0 only
                // covers a step that finds no row.
                if (_stmt.step()) {
                    val _tmp: Int
                    // The value is read by position 0 because the single result column has no
                    // entity field name to look up.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteOldEntries(cutoffTime: Long): Unit {
        // Strict less-than: with cutoffTime 1000, a row at 999 is deleted and a row at 1000 stays.
        val _sql: String = "DELETE FROM log_entity WHERE timestamp < ?"
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, cutoffTime)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun deleteOldestEntries(count: Int) {
        // The subquery picks the ids of the count rows with the smallest timestamps, and the outer
        // DELETE removes them. With timestamps 10, 20, 30 and 40 and a count of 2, the rows at 10
        // and 20 go. A count of 0 deletes nothing, and a count above the row total deletes all
        // rows. SQLite treats a negative LIMIT as no limit, so a negative count also deletes all
        // rows. Rows with equal timestamps have no fixed order among themselves.
        val _sql: String = "DELETE FROM log_entity WHERE id IN (SELECT id FROM log_entity ORDER BY timestamp ASC LIMIT ?)"
        return performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, count.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteLogFromId(id: Int): Unit {
        // == is SQLite's alternative spelling of =. An id with no row deletes nothing.
        val _sql: String = "DELETE FROM log_entity WHERE id == ?"
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getLatestLogsLimit5(): List<LogEntity> {
        // Returns the five largest timestamps, newest first. A table with fewer rows gives all of
        // them, and an empty table gives an empty list.
        val _sql: String = "SELECT * FROM log_entity ORDER BY timestamp DESC LIMIT 5"
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                readLogEntities(_stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Clears the whole table with one statement and blocks until it is done.
     */
    public override fun deleteLogEntity() {
        val _sql: String = "DELETE FROM log_entity"
        return performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The connection is unused, and the interface's default body runs while this write transaction
     * is open on the calling thread.
     */
    public override fun deleteAll() {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _ ->
            super<LogDao>.deleteAll()
        }
    }

    /**
     * Column positions are looked up once, before the loop; a missing column throws rather than
     * reading the wrong field.
     */
    private fun readLogEntities(_stmt: SQLiteStatement): List<LogEntity> {
        // Lookup by name makes the mapping independent of the column order behind SELECT *.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<LogEntity> = mutableListOf()
        while (_stmt.step()) {
            val _item: LogEntity
            val _tmpId: Int
            // The stored 64-bit value is narrowed to the entity's Int id.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpTime: String
            _tmpTime = _stmt.getText(_columnIndexOfTime)
            val _tmpStatus: String
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
            val _tmpTimestamp: Long
            _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
            _item = LogEntity(_tmpId, _tmpTime, _tmpStatus, _tmpTimestamp)
            _result.add(_item)
        }
        return _result
    }

    public companion object {
        /**
         * Empty because all four columns bind as plain long or text values.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
