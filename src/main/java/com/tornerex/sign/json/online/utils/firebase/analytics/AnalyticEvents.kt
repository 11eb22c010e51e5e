/*
 * Holds the event-name constant passed to analytics logging.
 */
package com.tornerex.sign.json.online.utils.firebase.analytics

object AnalyticEvents{
    const val CLICK_GENERATE = "CLICK_GENERATE_DEVICE_ID"
}
