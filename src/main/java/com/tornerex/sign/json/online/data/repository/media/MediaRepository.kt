/*
 * Sets the contract for loading one layout's media as domain Media objects, wrapped in a
 * TornerexResponse success or error.
 */
package com.tornerex.sign.json.online.data.repository.media

import com.tornerex.sign.json.online.domain.model.Media
import com.tornerex.sign.json.online.network.TornerexResponse
import okhttp3.RequestBody

@Deprecated(message = "cannot use move to layout mapping")
interface MediaRepository {

     suspend fun requestMedia(layoutId: RequestBody): TornerexResponse<List<Media>>

}
