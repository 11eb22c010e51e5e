/*
 * Declares suspend operations that fetch a layout's mapping list and a dataset file from OkHttp
 * request bodies, each returning its outcome wrapped in TornerexResponse.
 */
package com.tornerex.sign.json.online.data.repository.layout.mapping

import com.tornerex.sign.json.online.domain.model.LayoutMapping
import com.tornerex.sign.json.online.network.TornerexResponse
import okhttp3.RequestBody

interface LayoutMappingRepository {
    suspend fun requestLayoutMapping(layoutId: RequestBody): TornerexResponse<List<LayoutMapping>>
    suspend fun requestDataset(
        datasetId: RequestBody, fileName: RequestBody
    ): TornerexResponse<Any>
}
