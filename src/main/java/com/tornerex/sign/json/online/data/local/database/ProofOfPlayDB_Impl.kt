/*
 * Room uses this concrete ProofOfPlayDB to build the SQL schema for proofOfPlay_entity and
 * popdata_entity and to hand out one lazily created DAO per DAO type. When the file opens, the
 * open delegate either creates every table in a fresh file or validates the existing tables
 * against the expected column layout. A mismatch produces a failure message listing the expected
 * and found table. The invalidation tracker watches the same two tables, and clearAllTables
 * empties exactly those.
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
import com.tornerex.sign.json.online.data.local.dao.proofofplay.POPDataDao
import com.tornerex.sign.json.online.data.local.dao.proofofplay.POPDataDao_Impl
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDao
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDaoJava
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDaoJava_Impl
import com.tornerex.sign.json.online.data.local.dao.proofofplay.ProofOfPlayDao_Impl
import kotlin.reflect.KClass

class ProofOfPlayDB_Impl : ProofOfPlayDB() {
  /**
   * Each DAO is created on first request and reused after that; Kotlin's default synchronized lazy
   * gives one instance even when first calls race.
   */
  private val _proofOfPlayDao: Lazy<ProofOfPlayDao> = lazy {
    ProofOfPlayDao_Impl(this)
  }

  private val _proofOfPlayDaoJava: Lazy<ProofOfPlayDaoJava> = lazy {
    ProofOfPlayDaoJava_Impl(this)
  }

  private val _pOPDataDao: Lazy<POPDataDao> = lazy {
    POPDataDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The 1 matches the @Database version, and the first string is the identity hash that
    // createAllTables writes into room_master_table, so a file built by this schema is recognised
    // when reopened.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "ac62ff778a15d61ca4adfe8d293f30bd", "16035a89ab5c87b5c3c39cb741a8f7c6") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // statID is AUTOINCREMENT, so ids are never reused and ordering by statID follows
        // insertion order, which getLastThreeEntries relies on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `proofOfPlay_entity` (`statID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `scheduleId` INTEGER NOT NULL, `displayId` INTEGER NOT NULL, `layoutId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `tag` TEXT NOT NULL, `widgetId` INTEGER NOT NULL)")
        // Room stores Boolean status as 0 or 1 in this INTEGER column, which the status = 0 and
        // status = 1 filters in POPDataDao depend on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `popdata_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, `status` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single master row, so recreating the tables overwrites the
        // stored hash rather than adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac62ff778a15d61ca4adfe8d293f30bd')")
      }

      // Only the two entity tables are dropped; room_master_table remains, and createAllTables
      // rewrites its hash.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `proofOfPlay_entity`")
        connection.execSQL("DROP TABLE IF EXISTS `popdata_entity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Removes any full-text-search sync triggers before a migration; neither table here is
        // FTS.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table and compares it with what is read from the
      // file. The first mismatch returns a failed result, and Room then refuses to open the
      // database instead of reading rows of the wrong shape.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsProofOfPlayEntity: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        // The arguments are the column name, SQL type, not-null flag, primary-key position (1 for
        // the key, 0 otherwise), default value and origin; any difference from the file fails
        // validation.
        _columnsProofOfPlayEntity.put("statID", TableInfo.Column("statID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProofOfPlayEntity.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProofOfPlayEntity.put("scheduleId", TableInfo.Column("scheduleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProofOfPlayEntity.put("displayId", TableInfo.Column("displayId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProofOfPlayEntity.put("layoutId", TableInfo.Column("layoutId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProofOfPlayEntity.put("mediaId", TableInfo.Column("mediaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProofOfPlayEntity.put("start", TableInfo.Column("start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProofOfPlayEntity.put("end", TableInfo.Column("end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProofOfPlayEntity.put("tag", TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProofOfPlayEntity.put("widgetId", TableInfo.Column("widgetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty sets state that this entity declares no foreign keys and no indices.
        val _foreignKeysProofOfPlayEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesProofOfPlayEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoProofOfPlayEntity: TableInfo = TableInfo("proofOfPlay_entity", _columnsProofOfPlayEntity, _foreignKeysProofOfPlayEntity, _indicesProofOfPlayEntity)
        val _existingProofOfPlayEntity: TableInfo = read(connection, "proofOfPlay_entity")
        if (!_infoProofOfPlayEntity.equals(_existingProofOfPlayEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |proofOfPlay_entity(com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity).
              | Expected:
              |""".trimMargin() + _infoProofOfPlayEntity + """
              |
              | Found:
              |""".trimMargin() + _existingProofOfPlayEntity)
        }
        // popdata_entity is checked only after proofOfPlay_entity passes, so a failure message
        // names at most one table.
        val _columnsPopdataEntity: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
        _columnsPopdataEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopdataEntity.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // SQLite matches column names regardless of case, so the timestamp in deleteOldData refers
        // to this timeStamp column.
        _columnsPopdataEntity.put("timeStamp", TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPopdataEntity.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPopdataEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesPopdataEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
        val _infoPopdataEntity: TableInfo = TableInfo("popdata_entity", _columnsPopdataEntity, _foreignKeysPopdataEntity, _indicesPopdataEntity)
        val _existingPopdataEntity: TableInfo = read(connection, "popdata_entity")
        if (!_infoPopdataEntity.equals(_existingPopdataEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |popdata_entity(com.tornerex.sign.json.online.data.local.entity.POPDataEntity).
              | Expected:
              |""".trimMargin() + _infoPopdataEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPopdataEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because neither table has an FTS shadow table and no view reads from
    // them.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "proofOfPlay_entity",
        "popdata_entity")
  }

  public override fun clearAllTables() {
    // Passes false because neither table declares foreign keys; this deletes every row in both
    // tables but keeps the tables.
    super.performClear(false, "proofOfPlay_entity", "popdata_entity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf<KClass<out Any>, List<KClass<out Any>>>()
    // Each DAO reports the type converter classes it needs, keyed by the DAO interface.
    _typeConvertersMap.put(ProofOfPlayDao::class, ProofOfPlayDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProofOfPlayDaoJava::class, ProofOfPlayDaoJava_Impl.getRequiredConverters())
    _typeConvertersMap.put(POPDataDao::class, POPDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migrations, so this set and the list below are empty, and any version change
   * relies on the destructive fallback set in ProofOfPlayDB.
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
   * Each getter returns that DAO's single lazily built instance.
   */
  public override fun proofOfPlay(): ProofOfPlayDao = _proofOfPlayDao.value

  public override fun proofOfPlayJava(): ProofOfPlayDaoJava = _proofOfPlayDaoJava.value

  public override fun popData(): POPDataDao = _pOPDataDao.value
}
