/*
 * Keeps a local log table through LogDao and uploads error logs to the account API. Every call
 * runs on the injected ioDispatcher, so callers can invoke any method from any coroutine context.
 * Each upload method builds four request parts: a bearer token, a hardware key, the log payload
 * and device info. It then maps the API's success flag onto TornerexResponse.Success or
 * TornerexResponse.Error. Exceptions thrown while building or sending a request become an error
 * result, so callers receive a value instead of an exception.
 */
package com.tornerex.sign.json.online.data.repository.setting

import android.content.Context
import com.tornerex.sign.json.online.data.local.dao.log.LogDao
import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import com.tornerex.sign.json.online.data.local.entity.LogEntity
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.data.mapper.toError
import com.tornerex.sign.json.online.data.remote.api.AccountApi
import com.tornerex.sign.json.online.domain.model.ErrorLog
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.JsonUtils
import com.tornerex.sign.json.online.utils.NetworkUtils
import com.tornerex.sign.json.online.utils.error.toError
import com.tornerex.sign.json.online.utils.ext.orNull
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

class SettingRepositoryImpl @Inject constructor(
    private val context: Context,
    private val logDao: LogDao,
    private val ioDispatcher: CoroutineDispatcher,
    private val api: AccountApi,
) : SettingRepository {

    /**
     * Writes the given LogEntity through logDao.insertLog.
     */
    override suspend fun insertCart(entity: LogEntity) {
        withContext(ioDispatcher) {
            logDao.insertLog(entity)
        }
    }

    override suspend fun getLogItems(): List<LogEntity> {
        return withContext(ioDispatcher) {
            logDao.getLogItems()
        }
    }

    override suspend fun deleteItemFromId(id: Int) {
        withContext(ioDispatcher) {
            logDao.deleteLogFromId(id)
        }
    }

    override suspend fun deleteAll() {
        withContext(ioDispatcher) {
            logDao.deleteAll()
        }
    }

    /**
     * The count and ordering come entirely from the DAO query, since no limit or sort is applied
     * here.
     */
    override suspend fun getLogItemsLimit5(): List<LogEntity> {
        return withContext(ioDispatcher) {
            logDao.getLatestLogsLimit5()
        }
    }

    /**
     * Sends errorLog as a plain-text part and wraps the server message, passed through orNull, in
     * both branches.
     */
    override suspend fun requestErrorLog(errorLog: String): TornerexResponse<String> {
        return withContext(ioDispatcher) {
            try {

                // The token is read on every call, so each upload uses whatever token NetworkUtils
                // holds at that moment.
                val tokenBearer = "Bearer ${NetworkUtils.getTokenBearer()}"
                val deviceInfo = DeviceInfoUtils.getDeviceInfo(context)

                val response =
                    api.requestErrorLog(
                        tokenBearer,
                         "HARDWARE_KEY_PLACEHOLDER".toRequestBody(),
                        errorLog.toRequestBody(),
                        deviceInfo.toString().toRequestBody()
                    )

                if (response.success) {
                    TornerexResponse.Success(response.message.orNull())
                } else
                    TornerexResponse.Error(response.message.orNull())

            } catch (e: Exception) {
                // Any Exception raised by the request or the device-info lookup returns here as
                // the toError result.
                e.toError()
            }
        }

    }

    /**
     * Uses the same endpoint as requestErrorLog, but serializes the whole entity list into the log
     * part through JsonUtils.toJsonRequestBody and returns an ErrorLog instead of a message.
     */
    override suspend fun requestErrorLogMultiple(errorLog: List<ErrorLogEntity>): TornerexResponse<ErrorLog> {
        return withContext(ioDispatcher) {
            try {

                val tokenBearer = "Bearer ${NetworkUtils.getTokenBearer()}"
                // Reads the stored hardware key from a fresh TornerexSignPreferences instance and
                // falls back through orNull("") when it is absent.
                val key = TornerexSignPreferences().hardwareKey.orNull("")
                val deviceInfo = DeviceInfoUtils.getDeviceInfo(context)

                val response = api.requestErrorLog(
                    tokenBearer,
                     key.toRequestBody(),
                    JsonUtils.toJsonRequestBody(errorLog),
                    deviceInfo.toString().toRequestBody()
                )

                if (response.success) {
                    // Without response data an empty error log is reported
                    val data = response.data
                    TornerexResponse.Success(if (data != null) data.toError() else ErrorLog())
                } else
                    TornerexResponse.Error(response.message.orNull())

            } catch (e: Exception) {
                // Failures are converted the same way as in requestErrorLog.
                e.toError()
            }
        }

    }




}
