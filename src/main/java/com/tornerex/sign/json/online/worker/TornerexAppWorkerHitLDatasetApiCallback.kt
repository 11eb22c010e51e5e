/*
 * Ignores the message and forwards only the success flag, together with a fixed label, to the
 * worker's logSuccessMessage.
 */
package com.tornerex.sign.json.online.worker

class TornerexAppWorkerHitLDatasetApiCallback(private val worker: TornerexAppWorker): (String, Boolean) -> Unit {
    override fun invoke(message: String, success: Boolean) {
        worker.logSuccessMessage("hitLDatasetApi : Save File dataSet.json", success)
    }
}
