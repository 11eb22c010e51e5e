/*
 * Declares a suspend call that fetches a layout's XML as text wrapped in TornerexResponse.
 */
package com.tornerex.sign.json.online.data.repository.layout.xml

import com.tornerex.sign.json.online.network.TornerexResponse
import okhttp3.RequestBody

interface LayoutRepository {
    suspend fun requestLayoutXml(layoutId: RequestBody): TornerexResponse<String>
}
