/*
 * Turns a (message, success) result into a call to the wrapped callback. It always drops the
 * message, sends the stored layoutId with true on success, and sends an empty string with false on
 * failure.
 */
package com.tornerex.sign.json.online.worker

class TornerexAppWorkerHandleMediaToJsonCampaignCallback(private val callback: Function2<String, Boolean, Unit>, private val layoutId: String) : Function2<String, Boolean, Unit> {
    override fun invoke(message: String, success: Boolean) {
        if (success) {
            callback(layoutId, true)
        } else {
            callback("", false)
        }
    }
}
