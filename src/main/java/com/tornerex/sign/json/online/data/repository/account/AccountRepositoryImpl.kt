/*
 * Performs the device's account HTTP calls (registration, schedule fetch, device id upload,
 * download-status report and screenshot upload) and turns each raw response into a TornerexResponse.
 * Every method switches to the injected IO dispatcher and builds a bearer header from the shared
 * NetworkUtils.tokenBearer at call time. It then calls AccountApi and branches on the response's
 * status field: "error" becomes Error, a missing payload becomes Empty (EmptyLayout for
 * schedules), and anything else is mapped to a domain model by the data mapper extensions.
 * Exceptions from the call or the mapping are caught and converted by toError, so callers always
 * receive a TornerexResponse rather than a thrown exception.
 */
package com.tornerex.sign.json.online.data.repository.account

import android.content.Context
import com.tornerex.sign.json.online.data.mapper.toDeviceId
import com.tornerex.sign.json.online.data.mapper.toRegister
import com.tornerex.sign.json.online.data.mapper.toScheduled
import com.tornerex.sign.json.online.data.mapper.toScreenShot
import com.tornerex.sign.json.online.data.mapper.toStatusDownload
import com.tornerex.sign.json.online.data.remote.api.AccountApi
import com.tornerex.sign.json.online.data.response.DeviceIdResponse
import com.tornerex.sign.json.online.data.response.RegisterOnlineResponse
import com.tornerex.sign.json.online.data.response.ScheduledResponse
import com.tornerex.sign.json.online.data.response.ScreenShotResponse
import com.tornerex.sign.json.online.domain.model.DeviceIdModel
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.domain.model.ScreenShot
import com.tornerex.sign.json.online.domain.model.StatusDownload
import com.tornerex.sign.json.online.network.NetworkProvider
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.NetworkUtils
import com.tornerex.sign.json.online.utils.error.toError
import com.tornerex.sign.json.online.utils.ext.orNull
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

/**
 * The injected api serves every request here except the branch of requestRegister that targets a
 * caller-supplied base URL.
 */
class AccountRepositoryImpl @Inject constructor(
    private val context: Context,
    private val networkProvider: NetworkProvider,
    private var api: AccountApi,
    private val ioDispatcher: CoroutineDispatcher
) :
    AccountRepository {

    /**
     * A true cloudOrOffLine sends the request through the injected api. A false one sends it
     * through an AccountApi built from baseUrl, so registration can reach a server chosen at
     * runtime.
     */
    override suspend fun requestRegister(
        register: String,
        cloudOrOffLine: Boolean,
        baseUrl: String
    ): TornerexResponse<RegisterOnline> =
        withContext(ioDispatcher) {
            return@withContext try {
                // The token is read on each call rather than stored, so a token set after
                // construction is still used.
                val bearer =
                    "Bearer ${NetworkUtils.tokenBearer}"
                // This client is built before the branch and inside the try. A baseUrl that
                // Retrofit rejects therefore ends in the catch and returns an error even when the
                // cloud branch was chosen.
                val registerOnlineApi: AccountApi =
                    networkProvider.createRetrofitRegister(baseUrl)
                        .create(AccountApi::class.java)
                val registerResult: RegisterOnlineResponse =
                    if (cloudOrOffLine) api.requestRegisterOnline(
                        bearer, register
                    ) else registerOnlineApi.requestRegisterOnline(
                        bearer, register
                    )
                LogUtils.d("CheckValue", "requestRegister: $cloudOrOffLine")
                // The order of the checks decides overlapping cases. A response with status
                // "error" and a null result yields Error, not Empty. Only a non-error status with
                // a null result yields Empty.
                val result = when {
                    registerResult.status == "error" -> {
                        TornerexResponse.Error(
                            registerResult.description.orNull()
                        )
                    }

                    registerResult.result == null -> {
                        TornerexResponse.Empty
                    }

                    else -> TornerexResponse.Success(registerResult.toRegister())
                }

                result
            } catch (error: Exception) {
                // Network, HTTP and parsing failures alike are converted here instead of
                // propagating to the caller.
                error.toError()
            }
        }

    /**
     * versionApp and isAppsRunning may be null, while hardwareKey and currentLayoutId are always
     * sent.
     */
    override suspend fun requestSchedule(
        hardwareKey: RequestBody,
        currentLayoutId: RequestBody,
        versionApp: RequestBody?,
        isAppsRunning: RequestBody?
    ): TornerexResponse<Scheduled> = withContext(ioDispatcher) {
        try {
            val bearer =
                "Bearer ${NetworkUtils.tokenBearer}"
            val responseDto: ScheduledResponse = api.requestScheduleNew(
                bearer,
                hardwareKey,
                currentLayoutId,
                versionApp,
                isAppsRunning
            )
            // An empty or null schedule list is not treated like a missing payload. The response
            // is still mapped and wrapped in EmptyLayout, so the caller keeps the remaining fields
            // of a schedule-less reply.
            if (responseDto.status == "error") {
                TornerexResponse.Error(responseDto.description.orNull())
            } else if (responseDto.schedule.isNullOrEmpty()) {
                TornerexResponse.EmptyLayout(responseDto.toScheduled())
            } else TornerexResponse.Success(responseDto.toScheduled())
        } catch (error: Exception) {
            error.toError()
        }
    }

    /**
     * The map of part names to bodies is passed to the api unchanged, so the caller decides which
     * fields are sent.
     */
    override suspend fun requestDeviceId(deviceId: Map<String, RequestBody>): TornerexResponse<DeviceIdModel> =
        withContext(ioDispatcher) {
            return@withContext try {
                val bearer =
                    "Bearer ${NetworkUtils.tokenBearer}"
                val deviceIdResponse: DeviceIdResponse =
                    api.requestDeviceId(bearer, deviceId)
                val result = when {
                    deviceIdResponse.status == "error" -> {
                        TornerexResponse.Error(deviceIdResponse.description.orNull())
                    }

                    deviceIdResponse.result == null -> {
                        TornerexResponse.Empty
                    }

                    else -> TornerexResponse.Success(deviceIdResponse.toDeviceId())
                }
                result
            } catch (error: Exception) {
                error.toError()
            }
        }

    override suspend fun requestStatusDownload(
        hardwareKey: RequestBody,
        statusBody: RequestBody
    ): TornerexResponse<StatusDownload> {
        return withContext(ioDispatcher) {
            return@withContext try {
                val bearer =
                    "Bearer ${NetworkUtils.tokenBearer}"
                val statusDownload =
                    api.requestStatusDownload(bearer, hardwareKey, statusBody)
                val statusResponse = when {
                    statusDownload.status == "error" -> {
                        // For this call the error text is built from mediaInventoryStatus via
                        // toString rather than from description.
                        TornerexResponse.Error(statusDownload.mediaInventoryStatus.toString())
                    }

                    // Emptiness is judged by a null status, not a null payload, so a non-error
                    // status always reaches the mapper.
                    statusDownload.status == null -> {
                        TornerexResponse.Empty
                    }

                    else -> TornerexResponse.Success(statusDownload.toStatusDownload())
                }
                statusResponse
            } catch (error: Exception) {
                error.toError()
            }
        }
    }

    override suspend fun requestScreenShot(
        screenShot: Map<String, RequestBody>
    ): TornerexResponse<ScreenShot> {
        return withContext(ioDispatcher) {
            return@withContext try {
                val bearer =
                    "Bearer ${NetworkUtils.tokenBearer}"
                val screenShotResponse: ScreenShotResponse =
                    api.requestScreenShot(bearer, screenShot)
                // Same check order as requestStatusDownload: an "error" status wins, a null status
                // gives Empty, and any other status is mapped by toScreenShot.
                val responseScreenShot = when {
                    screenShotResponse.status == "error" -> {
                        TornerexResponse.Error(screenShotResponse.description.orNull())
                    }

                    screenShotResponse.status == null -> {
                        TornerexResponse.Empty
                    }

                    else -> TornerexResponse.Success(screenShotResponse.toScreenShot())
                }
                responseScreenShot
            } catch (error: Exception) {
                error.toError()
            }
        }
    }
}
