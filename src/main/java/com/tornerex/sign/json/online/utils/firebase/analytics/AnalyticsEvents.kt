/*
 * Pairs an event name with its parameters, empty unless given.
 */
package com.tornerex.sign.json.online.utils.firebase.analytics

data class AnalyticsEvents(
    val eventName: String,
    val params: Map<String, Any> = mapOf()
)
