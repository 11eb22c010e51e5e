/*
 * Room row of the error log table (error_log_entity): the error text and the local date and time
 * it was saved. The id is generated on insert (0 means "not yet stored"). The list of these rows is
 * also the JSON sent as the errLog part of the error-log upload.
 */
package com.tornerex.sign.json.online.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "error_log_entity")
data class ErrorLogEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val errLog: String = "",
    val dateTime: String = "",
)
