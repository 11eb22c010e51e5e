/*
 * Declares the proof-of-play request: named request bodies go in, and a TornerexResponse wrapping
 * PopModel comes out.
 */
package com.tornerex.sign.json.online.data.repository.proofofplay

import com.tornerex.sign.json.online.domain.model.PopModel
import com.tornerex.sign.json.online.network.TornerexResponse
import okhttp3.RequestBody

interface POPRepository {
    suspend fun requestPOP(params: Map<String, @JvmSuppressWildcards RequestBody>): TornerexResponse<PopModel>
}
