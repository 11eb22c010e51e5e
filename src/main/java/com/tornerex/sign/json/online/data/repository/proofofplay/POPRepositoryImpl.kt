/*
 * Sends proof-of-play parts to ProofOfPlayApi on the injected dispatcher with a bearer token, then
 * turns the API envelope into a TornerexResponse. Exceptions are caught and converted by toError, so
 * callers get a value instead of a throw.
 */
package com.tornerex.sign.json.online.data.repository.proofofplay

import com.tornerex.sign.json.online.data.mapper.toPop
import com.tornerex.sign.json.online.data.remote.api.ProofOfPlayApi
import com.tornerex.sign.json.online.data.response.ApiResponse
import com.tornerex.sign.json.online.data.response.POPResponse
import com.tornerex.sign.json.online.domain.model.PopModel
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.NetworkUtils
import com.tornerex.sign.json.online.utils.error.toError
import com.tornerex.sign.json.online.utils.ext.orNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import javax.inject.Inject

class POPRepositoryImpl @Inject constructor(
    var api: ProofOfPlayApi,
    val ioDispatcher: CoroutineDispatcher
) : POPRepository {
    override suspend fun requestPOP(params: Map<String, @JvmSuppressWildcards RequestBody>): TornerexResponse<PopModel> =
        withContext(ioDispatcher) {
            try {
                // The token is read again on every call.
                val token = "Bearer ".plus(NetworkUtils.getTokenBearer())
                val model: ApiResponse<POPResponse?> = api.requestPop(token, params)
                // A false success flag returns early with the server message, and any data is
                // ignored.
                if (!model.success) return@withContext TornerexResponse.Error(message = model.message.orNull())

                // Null data still counts as success and yields a default PopModel.
                TornerexResponse.Success(
                    data = model.data?.toPop() ?: PopModel()
                )
            } catch (e: Exception) {
                e.toError()
            }
        }
}
