/*
 * Status callback that discards every file name and flag it receives.
 */
package com.tornerex.sign.json.online.worker.schedule

object IgnoreStatusCallback: (String, Boolean) -> Unit{
    override fun invoke(mediaFileName: String, status: Boolean) {
    }
}
