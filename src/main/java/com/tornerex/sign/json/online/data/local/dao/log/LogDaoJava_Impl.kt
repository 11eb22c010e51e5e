/*
 * Implements the blocking Java log DAO on the same log_entity table as LogDao_Impl. Every method
 * blocks its caller until the statement has run, so callers keep it off the main thread. Writes run
 * inside a transaction on a writable connection, the read on a read-only one, and deleteAll runs
 * the interface's default body inside one transaction.
 */
package com.tornerex.sign.json.online.data.local.dao.log

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tornerex.sign.json.online.data.local.entity.LogEntity
import kotlin.reflect.KClass

/**
 * The constructor keeps the database and builds one insert adapter, which insertLog reuses for
 * every row. The delete and read methods instead prepare their SQL text on each call and close the
 * statement in a finally block, so a failing step still releases it. insertLog, the three deletes
 * and deleteAll each pass a lambda to performBlocking. performBlocking supplies the connection
 * and, for writes, commits or rolls back everything in the lambda as one unit.
 */
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename", "UNCHECKED_CAST")
public class LogDaoJava_Impl(
    __db: RoomDatabase,
) : LogDaoJava {
    private val __db: RoomDatabase

    /**
     * Built once in init and shared by all insertLog calls; it pairs the insert SQL with the
     * binding of LogEntity fields to its four placeholders.
     */
    private val __insertAdapterOfLogEntity: EntityInsertAdapter<LogEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfLogEntity =
            object : EntityInsertAdapter<LogEntity>() {
                // nullif(?, 0) binds NULL instead of an id of 0, while any other id, say 7, is
                // stored as given. OR REPLACE deletes a clashing row and then writes this one,
                // instead of failing.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `log_entity` (`id`,`time`,`status`,`timestamp`) VALUES (nullif(?, 0),?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: LogEntity,
                ) {
                    // Positions 1 to 4 follow the column list in the query, so reordering one
                    // without the other writes fields into the wrong columns. The Int id is
                    // widened to a long for binding.
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindText(2, entity.time)
                    statement.bindText(3, entity.status)
                    statement.bindLong(4, entity.timestamp)
                }
            }
    }

    /**
     * Blocks until the row is written; if a clashing row is removed, that removal commits together
     * with the insert in one transaction.
     */
    public override fun insertLog(logEntity: LogEntity) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection: SQLiteConnection ->
            __insertAdapterOfLogEntity.insert(_connection, logEntity)
        }
    }

    /**
     * An id with no matching row deletes nothing and raises no error, and the method returns
     * nothing that would tell the two cases apart.
     */
    public override fun deleteLogFromId(id: Int) {
        val _sql: String = "DELETE FROM log_entity WHERE id = ?"
        return performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the prepared statement even when binding or stepping
            // throws.
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                // A DELETE returns no rows, so a single step runs it to completion.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads outside a transaction. An empty table gives an empty list, not null, and the query has
     * no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    public override fun getLogItems(): List<LogEntity> {
        val _sql: String = "SELECT * FROM log_entity"
        return performBlocking(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are resolved by name on each call, so the order of columns behind SELECT
                // * does not matter.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<LogEntity> = mutableListOf()
                // step returns true while a row is available and false after the last one, which
                // ends the loop.
                while (_stmt.step()) {
                    val _item: LogEntity
                    val _tmpId: Int
                    // The id is stored as a 64-bit integer and narrowed back to the entity's Int
                    // id.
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
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row with one statement and blocks the caller until it is done.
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

    public override fun deleteOldEntries(cutoffTime: Long) {
        // Strict less-than: with cutoffTime 1000, a row at 999 is deleted and a row at exactly
        // 1000 is kept.
        val _sql: String = "DELETE FROM log_entity WHERE timestamp < ?"
        return performBlocking(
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

    /**
     * The connection is ignored, and the interface's default body runs while this write
     * transaction is open on the calling thread.
     */
    public override fun deleteAll() {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _ ->
            super<LogDaoJava>.deleteAll()
        }
    }

    public companion object {
        /**
         * Empty because every column binds as a plain long or text value, so no type converters
         * are needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
