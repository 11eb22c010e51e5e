/*
 * Implements the error log DAO by running SQL on the Room database's connections. Inserts go
 * through a prepared insert adapter, reads map each row to an ErrorLogEntity, and deletes bind
 * their ids before stepping the statement. Writes run inside a transaction on a writable
 * connection, while reads run on a read-only one. Every prepared statement is closed in a finally
 * block, even when a step throws. All methods but clearAllErrorLogs suspend; that one blocks its
 * caller.
 */
package com.tornerex.sign.json.online.data.local.dao.log

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename", "UNCHECKED_CAST")
public class ErrorLogDao_Impl(
    __db: RoomDatabase,
) : ErrorLogDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused for every insert; it prepares the insert SQL and binds the
     * entity's three fields in column order.
     */
    private val __insertAdapterOfErrorLogEntity: EntityInsertAdapter<ErrorLogEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfErrorLogEntity =
            object : EntityInsertAdapter<ErrorLogEntity>() {
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `error_log_entity` (`id`,`errLog`,`dateTime`) VALUES (nullif(?, 0),?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: ErrorLogEntity,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.errLog)
                    statement.bindText(3, entity.dateTime)
                }
            }
    }

    public override suspend fun insertErrorLog(errorLog: ErrorLogEntity): Unit =
        performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection: SQLiteConnection ->
            __insertAdapterOfErrorLogEntity.insert(_connection, errorLog)
        }

    public override suspend fun getAllErrorLogs(): List<ErrorLogEntity> {
        val _sql: String = "SELECT * FROM error_log_entity"
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up once, before the loop; a missing column throws
                // rather than reading the wrong field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfErrLog: Int = getColumnIndexOrThrow(_stmt, "errLog")
                val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
                val _result: MutableList<ErrorLogEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ErrorLogEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpErrLog: String
                    _tmpErrLog = _stmt.getText(_columnIndexOfErrLog)
                    val _tmpDateTime: String
                    _tmpDateTime = _stmt.getText(_columnIndexOfDateTime)
                    _item = ErrorLogEntity(_tmpId, _tmpErrLog, _tmpDateTime)
                    _result.add(_item)
                }
                // An empty table yields an empty list.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteErrorLogById(id: Long): Unit {
        val _sql: String = "DELETE FROM error_log_entity WHERE id == ?"
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // An id with no matching row deletes nothing and raises no error.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun clearAllErrorLogs() {
        val _sql: String = "DELETE FROM error_log_entity"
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

    public override suspend fun deleteErrorLogsInRange(
        startId: Long,
        endId: Long,
    ): Int {
        val _sql: String = "DELETE FROM error_log_entity WHERE id BETWEEN ? AND ?"
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, startId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, endId)
                _stmt.step()
                // Reads the change count on the same connection right after the delete. For
                // example, startId 3 and endId 5 over ids 1 to 10 removes 3, 4 and 5 and returns
                // 3; a startId above endId matches nothing and returns 0.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Empty because every bound field is a Long or a String, and neither needs a type
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
