/*
 * Fetches a layout by id as a multipart POST whose mode part defaults to xml, returning the raw
 * Response<ResponseBody> so callers check status and read the body themselves.
 */
package com.tornerex.sign.json.online.data.remote.api

import com.tornerex.sign.json.online.utils.MultiPartUtils
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface LayoutApi {
    @Multipart
    @POST("dss/apix/layout")
    suspend fun fetchLayout(
        @Header("Authorization") token: String,
        @Part("layoutId") layoutId: RequestBody,
        @Part("mode") mode: RequestBody = MultiPartUtils.createPartFromString("xml")
    ): Response<ResponseBody>
}
