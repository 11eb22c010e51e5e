/*
 * Asks the worker to run statusDownload with the fixed value "1" and suspends until that call
 * returns.
 */
package com.tornerex.sign.json.online.worker

class TornerexAppWorkerHandleLayoutXmlStatusAction(private val worker: TornerexAppWorker) {
    suspend operator fun invoke() {
        worker.statusDownload("1")
    }
}
