/*
 * Implements the blocking proof-of-play DAO on proofOfPlay_entity; every method blocks its caller,
 * so callers keep it off the main thread. An insert skips a row whose statID already exists and
 * returns -1 for it, and reads map each row back to a ProofOfPlayEntity. Writes run in a
 * transaction on a writable connection, reads on a read-only one. deleteAllProofOfPlay runs the
 * interface's own body inside one transaction.
 */
package com.tornerex.sign.json.online.data.local.dao.proofofplay

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity
import kotlin.reflect.KClass

/**
 * The constructor keeps the database and builds two adapters once: one inserts all ten columns and
 * one deletes by statID. The other queries prepare their SQL on each call and close it in a
 * finally block. getAll, getById and getLastThreeEntries share readProofOfPlayEntities to turn
 * rows back into entities. Int fields are widened to long when bound and narrowed back with toInt
 * when read.
 */
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:filename", "UNCHECKED_CAST")
public class ProofOfPlayDaoJava_Impl(
    __db: RoomDatabase,
) : ProofOfPlayDaoJava {
    private val __db: RoomDatabase

    private val __insertAdapterOfProofOfPlayEntity: EntityInsertAdapter<ProofOfPlayEntity>

    /**
     * Matches on statID alone, so the entity's other fields do not affect which row is removed.
     */
    private val __deleteAdapterOfProofOfPlayEntity: EntityDeleteOrUpdateAdapter<ProofOfPlayEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfProofOfPlayEntity =
            object : EntityInsertAdapter<ProofOfPlayEntity>() {
                // A statID of 0 is bound as NULL instead of 0. OR IGNORE keeps a clashing stored
                // row untouched instead of throwing.
                protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `proofOfPlay_entity` (`statID`,`type`,`scheduleId`,`displayId`,`layoutId`,`mediaId`,`start`,`end`,`tag`,`widgetId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: ProofOfPlayEntity,
                ) {
                    // Positions 1 to 10 follow the column list in the query; moving a column in
                    // one place and not the other stores fields in the wrong columns.
                    statement.bindLong(1, entity.statID.toLong())
                    statement.bindText(2, entity.type)
                    statement.bindLong(3, entity.scheduleId.toLong())
                    statement.bindLong(4, entity.displayId.toLong())
                    statement.bindLong(5, entity.layoutId.toLong())
                    statement.bindLong(6, entity.mediaId.toLong())
                    statement.bindText(7, entity.start)
                    statement.bindText(8, entity.end)
                    statement.bindText(9, entity.tag)
                    statement.bindLong(10, entity.widgetId.toLong())
                }
            }
        this.__deleteAdapterOfProofOfPlayEntity =
            object : EntityDeleteOrUpdateAdapter<ProofOfPlayEntity>() {
                protected override fun createQuery(): String =
                    "DELETE FROM `proofOfPlay_entity` WHERE `statID` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: ProofOfPlayEntity,
                ) {
                    statement.bindLong(1, entity.statID.toLong())
                }
            }
    }

    /**
     * Blocks until the row is written and returns the id that insertAndReturnId reports.
     */
    public override fun insert(entity: ProofOfPlayEntity): Long = performBlocking(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection: SQLiteConnection ->
        val _result: Long = __insertAdapterOfProofOfPlayEntity.insertAndReturnId(_connection, entity)
        _result
    }

    /**
     * The count that handle returns is discarded, so a statID with no row passes without any sign.
     */
    public override fun delete(entity: ProofOfPlayEntity) {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _connection: SQLiteConnection ->
            __deleteAdapterOfProofOfPlayEntity.handle(_connection, entity)
        }
    }

    /**
     * The query has no ORDER BY, and an empty table gives an empty list.
     */
    public override fun getAll(): List<ProofOfPlayEntity?> {
        val _sql: String = "SELECT * FROM proofOfPlay_entity"
        return performBlocking(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                readProofOfPlayEntities(_stmt)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The Int id is widened to a long to bind against statID.
     */
    public override fun getById(id: Int): ProofOfPlayEntity? {
        val _sql: String = "SELECT * FROM proofOfPlay_entity WHERE statID = ?"
        return performBlocking(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                val _result: MutableList<ProofOfPlayEntity> = readProofOfPlayEntities(_stmt)
                // No row with that statID gives null.
                _result.firstOrNull()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row with one DELETE and blocks until it is done.
     */
    public override fun deleteProofOfPlayEntity() {
        val _sql: String = "DELETE FROM proofOfPlay_entity"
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
    public override fun deleteAllProofOfPlay() {
        performBlocking(
            db = __db,
            isReadOnly = false,
            inTransaction = true,
        ) { _ ->
            super<ProofOfPlayDaoJava>.deleteAllProofOfPlay()
        }
    }

    public override fun getLastThreeEntries(): MutableList<ProofOfPlayEntity?> {
        // Returns the three highest statIDs first, not the three latest start values. A table with
        // fewer rows gives a shorter list.
        val _sql: String = "SELECT * FROM proofOfPlay_entity ORDER BY statID DESC LIMIT 3"
        return performBlocking(
            db = __db,
            isReadOnly = true,
            inTransaction = false,
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Copies the rows into a mutable list typed for nullable elements to match the
                // declared return type; readProofOfPlayEntities adds no null element.
                readProofOfPlayEntities(_stmt).toMutableList<ProofOfPlayEntity?>()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Column positions are looked up once, before the loop; a missing column throws rather than
     * reading the wrong field.
     */
    private fun readProofOfPlayEntities(_stmt: SQLiteStatement): MutableList<ProofOfPlayEntity> {
        // Lookup by name keeps the mapping independent of the column order behind SELECT *.
        val _columnIndexOfStatID: Int = getColumnIndexOrThrow(_stmt, "statID")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfScheduleId: Int = getColumnIndexOrThrow(_stmt, "scheduleId")
        val _columnIndexOfDisplayId: Int = getColumnIndexOrThrow(_stmt, "displayId")
        val _columnIndexOfLayoutId: Int = getColumnIndexOrThrow(_stmt, "layoutId")
        val _columnIndexOfMediaId: Int = getColumnIndexOrThrow(_stmt, "mediaId")
        val _columnIndexOfStart: Int = getColumnIndexOrThrow(_stmt, "start")
        val _columnIndexOfEnd: Int = getColumnIndexOrThrow(_stmt, "end")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _result: MutableList<ProofOfPlayEntity> = mutableListOf()
        while (_stmt.step()) {
            // Arguments are passed by position, in the same order that the insert adapter binds
            // the columns.
            val _item: ProofOfPlayEntity = ProofOfPlayEntity(
                _stmt.getLong(_columnIndexOfStatID).toInt(),
                _stmt.getText(_columnIndexOfType),
                _stmt.getLong(_columnIndexOfScheduleId).toInt(),
                _stmt.getLong(_columnIndexOfDisplayId).toInt(),
                _stmt.getLong(_columnIndexOfLayoutId).toInt(),
                _stmt.getLong(_columnIndexOfMediaId).toInt(),
                _stmt.getText(_columnIndexOfStart),
                _stmt.getText(_columnIndexOfEnd),
                _stmt.getText(_columnIndexOfTag),
                _stmt.getLong(_columnIndexOfWidgetId).toInt(),
            )
            _result.add(_item)
        }
        return _result
    }

    public companion object {
        /**
         * Empty because all ten columns bind as plain long or text values.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
