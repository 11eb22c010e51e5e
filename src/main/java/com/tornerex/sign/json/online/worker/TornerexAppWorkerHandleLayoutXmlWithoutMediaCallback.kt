/*
 * Fills a (String, Boolean) -> Unit slot and ignores both the message and the success flag.
 */
package com.tornerex.sign.json.online.worker

object TornerexAppWorkerHandleLayoutXmlWithoutMediaCallback : Function2<String, Boolean, Unit> {
    override fun invoke(message: String, success: Boolean) {}
}
