/*
 * Posts a caller-built map of multipart parts to dss/apix/pop, with each key naming a part, and
 * returns an ApiResponse wrapping POPResponse (a missing body throws).
 */
package com.tornerex.sign.json.online.data.remote.api

import com.tornerex.sign.json.online.data.response.ApiResponse
import com.tornerex.sign.json.online.data.response.POPResponse
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

interface ProofOfPlayApi {
    @Multipart
    @POST("dss/apix/pop")
    suspend fun requestPop(
        @Header("Authorization") token: String,
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>
    ): ApiResponse<POPResponse>
}
