/*
 * Domain model of the error-log upload reply: the display and the inclusive range of local error
 * log ids (startId..endId) the server stored, which are then deleted locally.
 */
package com.tornerex.sign.json.online.domain.model

data class ErrorLog(
    val displayId: Int = 0,
    val startId: Long = 0,
    val endId: Long = 0,
)
