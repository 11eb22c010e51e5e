/*
 * Room uses this concrete TornerexDB to build the SQL schema for log_entity and error_log_entity
 * and to hand out one lazily created DAO per DAO type. When the file opens, the open delegate
 * either creates every table in a fresh file or validates the existing tables against the expected
 * column layout; a mismatch produces a failure message listing the expected and found table, and
 * the builder's destructive fallback then recreates them. The invalidation tracker watches the
 * same two tables, and clearAllTables empties exactly those.
 */
package com.tornerex.sign.json.online.data.local.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao
import com.tornerex.sign.json.online.data.local.dao.log.ErrorLogDao_Impl
import com.tornerex.sign.json.online.data.local.dao.log.LogDao
import com.tornerex.sign.json.online.data.local.dao.log.LogDaoJava
import com.tornerex.sign.json.online.data.local.dao.log.LogDaoJava_Impl
import com.tornerex.sign.json.online.data.local.dao.log.LogDao_Impl
import kotlin.reflect.KClass

/**
 * Subclasses TornerexDB with the schema at version 2; the three accessors at the end return the
 * lazily built DAOs, each given this database.
 */
class TornerexDB_Impl : TornerexDB() {
  /**
   * Each DAO is created on first request and reused after that; Kotlin's default synchronized lazy
   * gives one instance even when first calls race.
   */
  private val _logDao: Lazy<LogDao> = lazy {
    LogDao_Impl(this)
  }

  private val _errorLogDao: Lazy<ErrorLogDao> = lazy {
    ErrorLogDao_Impl(this)
  }

  private val _logDaoJava: Lazy<LogDaoJava> = lazy {
    LogDaoJava_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 2 matches the @Database version, and the first string is the identity hash that
    // createAllTables writes into room_master_table, so a file built by this schema is recognised
    // when reopened.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "cb761dc9bc82a1c8e21ceff29566b4e5", "78902dc47e6bac462a8ccb03bbd2d9c1") {
      // Both tables use AUTOINCREMENT, so SQLite never reuses an id: after rows 1 to 5 are
      // deleted, the next insert still gets 6.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `log_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL, `status` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `error_log_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `errLog` TEXT NOT NULL, `dateTime` TEXT NOT NULL)")
        // The fixed id in the insert below keeps room_master_table to one row, which INSERT OR
        // REPLACE overwrites rather than duplicates.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb761dc9bc82a1c8e21ceff29566b4e5')")
      }

      // Drops only the two entity tables and leaves room_master_table; a later createAllTables
      // rewrites its hash row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `log_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `error_log_entity`")
      }

      // Nothing is seeded after creation.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Sets up change tracking for log_entity and error_log_entity on the newly opened
      // connection, so observers of those tables hear of writes from then on.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes any FTS sync triggers before a migration runs; no FTS tables are declared here, so
      // onPostMigrate has nothing to restore.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks log_entity first and returns at the first mismatch, so a broken log_entity stops
      // the check before error_log_entity is read.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsLogEntity: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        // The arguments are name, declared type, NOT NULL, position in the primary key (1 for id,
        // 0 for columns outside the key) and default; they must agree with the CREATE TABLE above,
        // or validation fails, as it would for a file whose log_entity lacks timestamp.
        _columnsLogEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogEntity.put("time", TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the found table must have no foreign keys or indices to count as equal.
        val _foreignKeysLogEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesLogEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoLogEntity: TableInfo = TableInfo("log_entity", _columnsLogEntity, _foreignKeysLogEntity, _indicesLogEntity)
        val _existingLogEntity: TableInfo = read(connection, "log_entity")
        // The message joins the entity class name with the expected and found TableInfo text, so
        // the log shows which column differs.
        if (!_infoLogEntity.equals(_existingLogEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |log_entity(com.tornerex.sign.json.online.data.local.entity.LogEntity).
              | Expected:
              |""".trimMargin() + _infoLogEntity + """
              |
              | Found:
              |""".trimMargin() + _existingLogEntity)
        }
        // Runs the same check for error_log_entity: three NOT NULL columns, with id as the only
        // key column.
        val _columnsErrorLogEntity: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsErrorLogEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsErrorLogEntity.put("errLog", TableInfo.Column("errLog", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsErrorLogEntity.put("dateTime", TableInfo.Column("dateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysErrorLogEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesErrorLogEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoErrorLogEntity: TableInfo = TableInfo("error_log_entity", _columnsErrorLogEntity, _foreignKeysErrorLogEntity, _indicesErrorLogEntity)
        val _existingErrorLogEntity: TableInfo = read(connection, "error_log_entity")
        if (!_infoErrorLogEntity.equals(_existingErrorLogEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |error_log_entity(com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity).
              | Expected:
              |""".trimMargin() + _infoErrorLogEntity + """
              |
              | Found:
              |""".trimMargin() + _existingErrorLogEntity)
        }
        // Reached only when both tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No shadow tables or views are registered, so only writes to the two named tables trigger
   * invalidation.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "log_entity",
        "error_log_entity")
  }

  /**
   * Deletes the rows of both tables but keeps the tables; false tells Room there are no foreign
   * keys to handle.
   */
  public override fun clearAllTables() {
    super.performClear(false, "log_entity", "error_log_entity")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, which Room checks
   * against the converters given to the builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf<KClass<out Any>, List<KClass<out Any>>>()
    _typeConvertersMap.put(LogDao::class, LogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ErrorLogDao::class, ErrorLogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LogDaoJava::class, LogDaoJava_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs here and no auto-migrations below, so moving from an older
   * version depends on what the builder is given.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> =
        mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the same instance on every call, created on the first.
   */
  public override fun logDao(): LogDao = _logDao.value

  public override fun errorLogDao(): ErrorLogDao = _errorLogDao.value

  public override fun logDaoJava(): LogDaoJava = _logDaoJava.value
}
