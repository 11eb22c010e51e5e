/*
 * One app log line as the settings log list shows it: "[time] status".
 */
package com.tornerex.sign.json.online.domain.model

data class LogModel(
    val id: Int,
    val time: String,
    val status: String,
)
