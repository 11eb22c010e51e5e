/*
 * Turns a (message, success) result into a plain Boolean callback and logs the captured
 * LayoutMapping list along the way, ignoring the message.
 */
package com.tornerex.sign.json.online.worker

import com.tornerex.sign.json.online.domain.model.LayoutMapping
import com.tornerex.sign.json.online.utils.LogUtils

class TornerexAppWorkerHandleMediaToJsonCampaignWithoutMediaCallback(private val callback: (Boolean) -> Unit, private val data: List<LayoutMapping>): Function2<String, Boolean, Unit> {
    override fun invoke(message: String, success: Boolean) {
        // The order differs by branch: on success the callback runs before the log, and on failure
        // the log comes first.
        if (success) {
            callback(true)
            LogUtils.d("CheckSaved IF : $data")
        } else {
            LogUtils.d("CheckSaved ELSE : " + data)
            callback(false)
        }
    }
}
