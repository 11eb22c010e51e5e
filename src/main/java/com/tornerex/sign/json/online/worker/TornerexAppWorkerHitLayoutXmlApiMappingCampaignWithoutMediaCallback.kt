/*
 * Fills a (Boolean) -> Unit slot and ignores the success flag it receives.
 */
package com.tornerex.sign.json.online.worker

object TornerexAppWorkerHitLayoutXmlApiMappingCampaignWithoutMediaCallback: (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
    }
}
