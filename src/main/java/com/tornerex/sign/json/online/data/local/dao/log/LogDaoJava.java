/*
 * Room data-access interface for the log_entity table: it inserts or replaces single rows, reads
 * every row, and deletes rows by id, by age or all at once.
 */
package com.tornerex.sign.json.online.data.local.dao.log;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.tornerex.sign.json.online.data.local.entity.LogEntity;

import java.util.List;

@Dao
public interface LogDaoJava {

    /**
     * With REPLACE, a row that collides on a key is removed and the new one is written, so the
     * insert does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLog(LogEntity logEntity);

    @Query("DELETE FROM log_entity WHERE id = :id")
    void deleteLogFromId(int id);

    @Query("SELECT * FROM log_entity")
    List<LogEntity> getLogItems();

    @Query("DELETE FROM log_entity")
    void deleteLogEntity();

    /**
     * The comparison is strictly less-than, so a row stamped exactly at cutoffTime is kept.
     */
    @Query("DELETE FROM log_entity WHERE timestamp < :cutoffTime")
    void deleteOldEntries(long cutoffTime);

    @Transaction
    default void deleteAll() {
        deleteLogEntity();
    }
}
