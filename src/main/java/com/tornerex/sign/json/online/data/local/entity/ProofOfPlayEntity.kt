/*
 * Room row of the raw proof-of-play table (proofOfPlay_entity): one play of one media item, with
 * its type, schedule, display, layout and media ids, start and end time, tag and the widget
 * (region) that played it. The player fills an empty instance field by field through setters, so
 * every field is a var with a default.
 */
package com.tornerex.sign.json.online.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "proofOfPlay_entity")
class ProofOfPlayEntity(
    @PrimaryKey(autoGenerate = true)
    var statID: Int = 0,
    var type: String = "",
    var scheduleId: Int = 0,
    var displayId: Int = 0,
    var layoutId: Int = 0,
    var mediaId: Int = 0,
    var start: String = "",
    var end: String = "",
    var tag: String = "",
    var widgetId: Int = 0,
)
