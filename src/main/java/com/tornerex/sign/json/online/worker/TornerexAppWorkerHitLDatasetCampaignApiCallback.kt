/*
 * Ignores both arguments and passes a fixed label plus the captured dataSetData string, not the
 * success flag, to the worker's logSuccessMessage.
 */
package com.tornerex.sign.json.online.worker

class TornerexAppWorkerHitLDatasetCampaignApiCallback(private val worker: TornerexAppWorker, private val dataSetData: String): (String, Boolean) -> Unit {
    override fun invoke(message: String, success: Boolean) {
        worker.logSuccessMessage("hitLDatasetApi : Save File dataSet.json", dataSetData)
    }
}
