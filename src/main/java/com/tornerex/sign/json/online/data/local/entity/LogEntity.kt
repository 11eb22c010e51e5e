/*
 * Room row of the app log table (log_entity): one line of text in status, the wall-clock time it
 * was written as text, and the same moment in epoch milliseconds (timestamp), which the DAO uses
 * to order and trim the table. Every field has a default, so Java can build an empty row and set
 * status. Kotlin callers that write a line pass it as message; it is stored in status, the column
 * the log viewer and the log export read.
 */
package com.tornerex.sign.json.online.data.local.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.tornerex.sign.json.online.domain.model.LogModel
import com.tornerex.sign.json.online.utils.DateUtils

@Entity(tableName = "log_entity")
data class LogEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var time: String = DateUtils.getCurrentTimeForLog(),
    var status: String = "",
    var timestamp: Long = System.currentTimeMillis(),
) {
    @Ignore
    constructor(message: String) : this(status = message)

    fun toLogModel(): LogModel = LogModel(id = id, time = time, status = status)
}
