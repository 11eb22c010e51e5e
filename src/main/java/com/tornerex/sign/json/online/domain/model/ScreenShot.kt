/*
 * Domain model of the screenshot upload reply: status, description and message of the request.
 */
package com.tornerex.sign.json.online.domain.model

data class ScreenShot(
    val description: String = "",
    val status: String = "",
    val message: String = "",
    val error: List<Any> = emptyList(),
)
