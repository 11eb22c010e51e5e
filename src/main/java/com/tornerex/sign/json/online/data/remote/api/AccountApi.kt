/*
 * Declares the Retrofit suspend endpoints for registration, device id lookup, screenshot upload,
 * schedule fetching, download status reporting and error log posting. Every call takes the
 * Authorization header value from the caller, and each returns the parsed response body (a
 * missing body throws). Most bodies are multipart, built either from named RequestBody parts or
 * from a part map whose keys become the part names. Paths here start with a slash, so Retrofit
 * resolves them against the host root rather than any path in the base URL.
 */
package com.tornerex.sign.json.online.data.remote.api

import com.tornerex.sign.json.online.data.response.ApiResponse
import com.tornerex.sign.json.online.data.response.DeviceIdResponse
import com.tornerex.sign.json.online.data.response.ErrorResponse
import com.tornerex.sign.json.online.data.response.RegisterOnlineResponse
import com.tornerex.sign.json.online.data.response.ScheduledResponse
import com.tornerex.sign.json.online.data.response.ScreenShotResponse
import com.tornerex.sign.json.online.data.response.StatusDownloadResponse
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Url

interface AccountApi {
    /**
     * The {request} segment is filled from the request argument, so the caller picks the last path
     * element under /lic7/syncdroid.
     */
    @POST("/lic7/syncdroid/{request}")
    suspend fun requestRegisterOP(
        @Url url: String,
        @Header("Authorization") token: String,
        @Path("request") request: String,
    ): RegisterOnlineResponse

    @POST("/lic7/syncdroid/{request}")
    suspend fun requestRegisterOnline(
        @Header("Authorization") token: String,
        @Path("request") request: String,
    ): RegisterOnlineResponse

    @Multipart
    @POST("/dss/apix/getdeviceid")
    suspend fun requestDeviceId(
        @Header("Authorization") token: String,
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
    ): DeviceIdResponse

    @Multipart
    @POST("/dss/apix/skrinsut")
    suspend fun requestScreenShot(
        @Header("Authorization") token: String,
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
    ): ScreenShotResponse

    @Multipart
    @POST("/dss/apix/schedule")
    suspend fun requestSchedule(
        @Header("Authorization") token: String,
        @Part("hardwareKey") hardwareKey: RequestBody,
    ): ScheduledResponse

    @Multipart
    @POST("/dss/apix/GetSchedule")
    suspend fun requestScheduleNew(
        @Header("Authorization") token: String,
        @Part("hardwareKey") hardwareKey: RequestBody,
        @Part("currentLayoutId") layoutId: RequestBody,
        @Part("versionApp") appsVersion: RequestBody? = null,
        @Part("isAppsRunning") isAppsRunning: RequestBody? = null,
    ): ScheduledResponse

    @Multipart
    @POST("/dss/apix/statusdownload/update")
    suspend fun requestStatusDownload(
        @Header("Authorization") token: String,
        @Part("hardwareKey") hardwareKey: RequestBody,
        @Part("status") statusDownload: RequestBody,
    ): StatusDownloadResponse

    @Multipart
    @POST("/dss/errlog/panelodroid")
    suspend fun requestErrorLog(
        @Header("Authorization") token: String,
        @Part("hardwareKey") hardwareKey: RequestBody,
        @Part("errLog") errLog: RequestBody,
        @Part("miscInfo") miscInfo: RequestBody,
    ): ApiResponse<ErrorResponse>
}
