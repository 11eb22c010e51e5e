/*
 * Fetches the schedule over the network on the injected IO dispatcher and wraps the outcome in a
 * TornerexResponse. A "Bearer " token is built first and passed to the API with both body parts. A
 * response whose status says "error" becomes an Error, anything else is mapped to Scheduled, and
 * thrown exceptions become the returned error too.
 */
package com.tornerex.sign.json.online.data.repository

import com.tornerex.sign.json.online.data.mapper.toScheduled
import com.tornerex.sign.json.online.data.remote.api.AccountApi
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.NetworkUtils
import com.tornerex.sign.json.online.utils.error.toError
import com.tornerex.sign.json.online.utils.ext.orNull
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

class ScheduleRepositoryImpl @Inject constructor(
    private val api: AccountApi,
    private val ioDispatcher: CoroutineDispatcher
) : ScheduleRepository {

    override suspend fun requestSchedule(
        hardwareKey: RequestBody,
        currentLayoutId: RequestBody
    ): TornerexResponse<Scheduled> = withContext(ioDispatcher) {
        // The try is the value of withContext, so both branches and the catch must yield a
        // TornerexResponse.
        return@withContext try {
            val token = "Bearer ${NetworkUtils.getTokenBearer()}"

            val response = api.requestScheduleNew(
                token,
                hardwareKey,
                currentLayoutId,
                )

            response.schedule
            // Only the exact string "error" counts as failure; any other value, including null, is
            // treated as success.
            if (response.status == "error"){
                TornerexResponse.Error(response.description.orNull())
            }else{
                TornerexResponse.Success(response.toScheduled())
            }



        } catch (e: Exception) {
            // Exceptions other than cancellation are converted into the returned response rather
            // than rethrown to the caller.
            if (e is CancellationException) throw e
            e.toError()
        }
    }
}
