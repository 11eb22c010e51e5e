/*
 * Posts multipart requests for a layout mapping and for a dataset, each returning a Retrofit
 * Response so callers can check the HTTP status before using the body.
 */
package com.tornerex.sign.json.online.data.remote.api

import com.tornerex.sign.json.online.data.response.LayoutMappingResponse
import com.tornerex.sign.json.online.utils.MultiPartUtils
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface LayoutMappingApi {
    /**
     * Uses the same endpoint as LayoutApi.fetchLayout; only the mode part, which defaults to
     * mapping, differs, and the body is parsed as a list.
     */
    @Multipart
    @POST("dss/apix/layout")
    suspend fun fetchLayoutMapping(
        @Header("Authorization") token: String,
        @Part("layoutId") layoutId: RequestBody,
        @Part("mode") mode: RequestBody = MultiPartUtils.createPartFromString("mapping")
    ): Response<List<LayoutMappingResponse>>

    /**
     * fileName comes after a defaulted part, so callers must pass it by name to keep the
     * columns,data embed default; the Any body leaves its shape to the converter.
     */
    @Multipart
    @POST("dss/apix/dataset")
    suspend fun fetchDataset(
        @Header("Authorization") token: String,
        @Part("dataSetId") dataSetId: RequestBody,
        @Part("embed") embed: RequestBody = MultiPartUtils.createPartFromString("columns,data"),
        @Part("filename") fileName: RequestBody
    ): Response<Any>
}
