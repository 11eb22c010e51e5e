/*
 * Contract for fetching the display schedule by hardware key and current layout, returning a
 * TornerexResponse that wraps the result.
 */
package com.tornerex.sign.json.online.data.repository

import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.network.TornerexResponse
import okhttp3.RequestBody

interface ScheduleRepository {
    suspend fun requestSchedule(
        hardwareKey: RequestBody,
        currentLayoutId: RequestBody
    ): TornerexResponse<Scheduled>
}
