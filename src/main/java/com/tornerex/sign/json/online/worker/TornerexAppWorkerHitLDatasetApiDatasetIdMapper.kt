/*
 * Wraps an id in double quotes, then strips every space, inner ones included, so "ab c" becomes
 * "abc" in quotes.
 */
package com.tornerex.sign.json.online.worker

object TornerexAppWorkerHitLDatasetApiDatasetIdMapper : Function1<String, CharSequence> {
    override fun invoke(it: String): CharSequence {
        return "\"$it\"".replace(" ", "")
    }
}
