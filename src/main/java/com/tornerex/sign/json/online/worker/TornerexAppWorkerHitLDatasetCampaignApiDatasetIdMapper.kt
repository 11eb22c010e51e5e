/*
 * Wraps an id in double quotes, then strips every space, inner ones included, so " x y" becomes
 * "xy" in quotes.
 */
package com.tornerex.sign.json.online.worker

object TornerexAppWorkerHitLDatasetCampaignApiDatasetIdMapper : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence {
        return "\"$it\"".replace(" ", "")
    }
}
