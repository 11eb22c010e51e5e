/*
 * Contract for account-side network calls: registration, device id, schedule, screenshot upload
 * and download status. Each suspends and returns a TornerexResponse wrapping a domain model, with
 * request data passed as RequestBody parts or maps of them keyed by name.
 */
package com.tornerex.sign.json.online.data.repository.account

import com.tornerex.sign.json.online.domain.model.DeviceIdModel
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.domain.model.ScreenShot
import com.tornerex.sign.json.online.domain.model.StatusDownload
import com.tornerex.sign.json.online.network.TornerexResponse
import okhttp3.RequestBody

interface AccountRepository {
    suspend fun requestRegister(
        key: String,
        requestType: Boolean,
        content:String
    ): TornerexResponse<RegisterOnline>

    suspend fun requestDeviceId(
        body: Map<String, RequestBody>
    ): TornerexResponse<DeviceIdModel>

    /**
     * Here the token is a body part from the caller; the optional layout arguments default to null
     * and may be omitted.
     */
    suspend fun requestSchedule(
        token: RequestBody,
        companyKey: RequestBody,
        layoutId: RequestBody? = null,
        downloadedLayoutIds: RequestBody? = null
    ): TornerexResponse<Scheduled>

    suspend fun requestScreenShot(
        body: Map<String, RequestBody>
    ): TornerexResponse<ScreenShot>



    suspend fun requestStatusDownload(
        token: RequestBody,
        key: RequestBody
    ): TornerexResponse<StatusDownload>

}
