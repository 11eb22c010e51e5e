/*
 * Implements the suspending POP data DAO on popdata_entity, the queue of packed proof-of-play
 * payloads. Status is stored as 1 or 0 and read back as true for any non-zero value. An insert
 * skips a row whose id already exists and returns -1 for it; update, delete and the status and
 * purge queries return the number of rows they changed. Writes run in a transaction on a writable
 * connection, reads on a read-only one.
 */
package com.tornerex.sign.json.online.data.local.dao.proofofplay

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tornerex.sign.json.online.data.local.entity.POPDataEntity
import kotlin.reflect.KClass

/**
 * The constructor keeps the database and builds three adapters once: an insert, a delete by id and
 * a full-row update, each binding POPDataEntity fields to its placeholders. Queries prepare their
 * SQL on each call, bind arguments by position and close the statement in a finally block. getAll,
 * getById and getFirstRecordWithStatusFalse share readPOPDataEntities, so all three decode status
 * the same way. updateStatusById and deleteOldData take their counts from getTotalChangedRows on
 * the same connection, right after stepping.
 */
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename", "UNCHECKED_CAST")
public class POPDataDao_Impl(
    __db: RoomDatabase,
) : POPDataDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfPOPDataEntity: EntityInsertAdapter<POPDataEntity>

    /**
     * Matches on id alone, so the other fields of the entity passed in do not affect which row is
     * removed.
     */
    private val __deleteAdapterOfPOPDataEntity: EntityDeleteOrUpdateAdapter<POPDataEntity>

    /**
     * Rewrites every column of the row whose id equals the entity's id.
     */
    private val __updateAdapterOfPOPDataEntity: EntityDeleteOrUpdateAdapter<POPDataEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfPOPDataEntity =
            object : EntityInsertAdapter<POPDataEntity>() {
                // An id of 0 is bound as NULL instead of 0. OR IGNORE leaves a clashing stored row
                // untouched instead of throwing.
                protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `popdata_entity` (`id`,`data`,`timeStamp`,`status`) VALUES (nullif(?, 0),?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: POPDataEntity,
                ) {
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindText(2, entity.data)
                    statement.bindText(3, entity.timeStamp)
                    // true is stored as 1 and false as 0, which matches the status = 0 and status
                    // = 1 filters in the queries below.
                    val _tmp: Int = if (entity.status) 1 else 0
                    statement.bindLong(4, _tmp.toLong())
                }
            }
        this.__deleteAdapterOfPOPDataEntity =
            object : EntityDeleteOrUpdateAdapter<POPDataEntity>() {
                protected override fun createQuery(): String =
                    "DELETE FROM `popdata_entity` WHERE `id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: POPDataEntity,
                ) {
                    statement.bindLong(1, entity.id.toLong())
                }
            }
        this.__updateAdapterOfPOPDataEntity =
            object : EntityDeleteOrUpdateAdapter<POPDataEntity>() {
                // The id is bound both as the new value and in WHERE, so the row's id never
                // changes. OR ABORT makes a constraint clash throw and undoes this statement.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `popdata_entity` SET `id` = ?,`data` = ?,`timeStamp` = ?,`status` = ? WHERE `id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: POPDataEntity,
                ) {
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindText(2, entity.data)
                    statement.bindText(3, entity.timeStamp)
                    val _tmp: Int = if (entity.status) 1 else 0
                    statement.bindLong(4, _tmp.toLong())
                    statement.bindLong(5, entity.id.toLong())
                }
            }
    }

    /**
     * insertAndReturnId yields the id of the inserted row; that id is the key that getById and
     * updateStatusById look up.
     */
    public override suspend fun insert(entity: POPDataEntity): Long = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection: SQLiteConnection ->
        val _result: Long = __insertAdapterOfPOPDataEntity.insertAndReturnId(_connection, entity)
        _result
    }

    /**
     * Returns the number of rows the adapter changed, which is 0 when no row has the entity's id.
     */
    public override suspend fun update(entity: POPDataEntity): Int = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection: SQLiteConnection ->
        var _result: Int = 0
        // _result starts at 0 and adds the changed-row count that handle reports.
        _result += __updateAdapterOfPOPDataEntity.handle(_connection, entity)
        _result
    }

    /**
     * Returns 0 when no row has the entity's id.
     */
    public override suspend fun delete(entity: POPDataEntity): Int = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection: SQLiteConnection ->
        var _result: Int = 0
        _result += __deleteAdapterOfPOPDataEntity.handle(_connection, entity)
        _result
    }

    /**
     * The query has no ORDER BY, and an empty table gives an empty list.
     */
    public override suspend fun getAll(): List<POPDataEntity?>? {
        val _sql: String = "SELECT * FROM popdata_entity"
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                readPOPDataEntities(_stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The Long id is bound as is, although entity ids are Int. No matching row gives null.
     */
    public override suspend fun getById(id: Long): POPDataEntity? {
        val _sql: String = "SELECT * FROM popdata_entity WHERE id = ?"
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                readPOPDataEntities(_stmt).firstOrNull()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getFirstRecordWithStatusFalse(): POPDataEntity? {
        // ORDER BY id ASC LIMIT 1 picks the unsent row with the lowest id. Calling it again after
        // marking that row sent moves on to the next lowest id.
        val _sql: String = "SELECT * FROM popdata_entity WHERE status = 0 ORDER BY id ASC LIMIT 1"
        return performSuspending(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // An empty queue, or one whose rows are all sent, gives null.
                readPOPDataEntities(_stmt).firstOrNull()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A non-existent id changes nothing and returns 0.
     */
    public override suspend fun updateStatusById(id: Int, status: Boolean): Int {
        val _sql: String = "UPDATE popdata_entity SET status = ? WHERE id = ?"
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                val _tmp: Int = if (status) 1 else 0
                _stmt.bindLong(_argIndex, _tmp.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, id.toLong())
                _stmt.step()
                // getTotalChangedRows reports the rows changed by the statement just stepped, so
                // it must follow step on this same connection.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteOldData(timestampLimit: String): Int {
        // The column is declared as timeStamp, but SQLite identifiers ignore case, so timestamp
        // names the same column. Only rows with status 1 are removed, and an unsent row stays
        // however old it is. The limit is bound as text, so rows compare by their stored strings,
        // and the limit must use the same format as timeStamp.
        val _sql: String = "DELETE FROM popdata_entity WHERE status = 1 AND timestamp <= ?"
        return performSuspending(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, timestampLimit)
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Column positions are looked up once, before the loop; a missing column throws rather than
     * reading the wrong field.
     */
    private fun readPOPDataEntities(_stmt: SQLiteStatement): List<POPDataEntity> {
        // Indexes are resolved by name, so the column order behind SELECT * does not matter.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _result: MutableList<POPDataEntity> = mutableListOf()
        while (_stmt.step()) {
            val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpData: String = _stmt.getText(_columnIndexOfData)
            val _tmpTimeStamp: String = _stmt.getText(_columnIndexOfTimeStamp)
            // Any non-zero value reads as true, so a stored 2 also counts as sent.
            val _tmpStatus: Boolean = _stmt.getLong(_columnIndexOfStatus).toInt() != 0
            _result.add(POPDataEntity(_tmpId, _tmpData, _tmpTimeStamp, _tmpStatus))
        }
        return _result
    }

    public companion object {
        /**
         * Empty because status is converted by hand to 1 or 0 and the other fields bind as long or
         * text.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
