/*
 * Domain model of the proof-of-play upload reply: the id of the queued payload the server took and
 * the status to record for it.
 */
package com.tornerex.sign.json.online.domain.model

data class PopModel(
    val id: Int = 0,
    val status: Boolean = false,
)
