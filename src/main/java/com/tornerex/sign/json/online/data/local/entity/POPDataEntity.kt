/*
 * Room row of the proof-of-play send queue (popdata_entity): one packed payload (data, the JSON
 * list of proof-of-play rows), the time it was packed, and whether the server has taken it
 * (status, stored as 0 or 1).
 */
package com.tornerex.sign.json.online.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "popdata_entity")
data class POPDataEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val data: String = "",
    val timeStamp: String = "",
    val status: Boolean = false,
)
