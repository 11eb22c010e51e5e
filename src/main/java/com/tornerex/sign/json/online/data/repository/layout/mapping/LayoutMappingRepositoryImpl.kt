/*
 * Fetches layout mappings and dataset content through LayoutMappingApi, running each call on the
 * injected dispatcher. Both methods build a bearer header from the shared NetworkUtils token and
 * call the API. A successful non-null body becomes Success, and anything else becomes Error.
 * Mapping results are converted element by element to domain objects, while dataset bodies are
 * re-serialized into indented JSON text.
 */
package com.tornerex.sign.json.online.data.repository.layout.mapping

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.tornerex.sign.json.online.data.mapper.toLayoutMapping
import com.tornerex.sign.json.online.data.remote.api.LayoutMappingApi
import com.tornerex.sign.json.online.domain.model.LayoutMapping
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.NetworkUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

class LayoutMappingRepositoryImpl @Inject constructor(
    private val api: LayoutMappingApi,
    private val ioDispatcher: CoroutineDispatcher
) : LayoutMappingRepository {
    /**
     * The token is read at call time, so NetworkUtils must hold it before this runs; an empty list
     * body still yields Success with an empty list.
     */
    override suspend fun requestLayoutMapping(layoutId: RequestBody): TornerexResponse<List<LayoutMapping>> =
        withContext(ioDispatcher) {
            try {
                val token = "Bearer ${NetworkUtils.tokenBearer}"
                val response = api.fetchLayoutMapping(
                    token,
                    layoutId
                )
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        TornerexResponse.Success(result.map { it.toLayoutMapping() })
                    } else {
                        TornerexResponse.Error("We're sorry, there is something wrong. Please try again!")
                    }
                } else {
                    // Non-2xx responses carry the HTTP status code appended after the generic
                    // message, so a 500 ends with Code 500.
                    TornerexResponse.Error(
                        "We're sorry, there is something wrong. Please try again!" +
                                "Code ${response.code()}"
                    )
                }
            } catch (e: Exception) {
                // Thrown exceptions, such as I/O failures or errors inside toLayoutMapping, become
                // Error with their message or a fallback text.
                TornerexResponse.Error(e.localizedMessage ?: "An error occurred")
            }
        }

    override suspend fun requestDataset(
        datasetId: RequestBody,
        fileName: RequestBody
    ): TornerexResponse<Any> = withContext(ioDispatcher) {
        try {
            val token = "Bearer ${NetworkUtils.tokenBearer}"
            val response = api.fetchDataset(
                token,
                datasetId,
                fileName = fileName
            )
            if (response.isSuccessful) {
                val result = response.body()
                if (result != null) {
                    // serializeNulls keeps null fields as explicit JSON nulls and pretty printing
                    // indents the output, so the Success value here is a String despite the Any
                    // type.
                    val gson =
                        GsonBuilder().serializeNulls().setPrettyPrinting().create()
                    val jsonElement: JsonElement = gson.toJsonTree(result)
                    val prettyFormatUsingGSON: String = gson.toJson(jsonElement)
                    TornerexResponse.Success(prettyFormatUsingGSON)
                } else {
                    TornerexResponse.Error("We're sorry, there is something wrong. Please try again!")
                }
            } else {
                TornerexResponse.Error(
                    "We're sorry, there is something wrong. Please try again!" +
                            "Code ${response.code()}"
                )
            }
        } catch (e: Exception) {
            TornerexResponse.Error(e.localizedMessage ?: "An error occurred")
        }
    }
}
