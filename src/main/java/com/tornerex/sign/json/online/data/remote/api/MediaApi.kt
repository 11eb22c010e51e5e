/*
 * Declares the Retrofit call that posts a multipart form with a layoutId part and an Authorization
 * header, and returns a list of media responses.
 */
package com.tornerex.sign.json.online.data.remote.api

import com.tornerex.sign.json.online.data.response.MediaResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

@Deprecated(message = "cannot use move to layout mapping")
interface MediaApi {
    /**
     * Returning Response instead of the bare list lets callers check the HTTP status and a missing
     * body themselves.
     */
    @Multipart
    @POST("dss/apix/media")
    suspend fun requestMedia(
        @Header("Authorization") token: String,
        @Part("layoutId") layoutId: RequestBody
    ):  Response<List<MediaResponse>>
}
