/*
 * Fetches a layout's media through MediaApi on the injected dispatcher and wraps the outcome in a
 * TornerexResponse. The result is either Success with mapped Media or Error with a user-facing
 * message.
 */
package com.tornerex.sign.json.online.data.repository.media

import com.tornerex.sign.json.online.data.mapper.toMedia
import com.tornerex.sign.json.online.data.remote.api.MediaApi
import com.tornerex.sign.json.online.domain.model.Media
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.NetworkUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

@Deprecated(message = "cannot use move to layout mapping")
class MediaRepositoryImpl @Inject constructor(
    private val api: MediaApi,
    private val ioDispatcher: CoroutineDispatcher
): MediaRepository {
    /**
     * @param[layoutId] required layoutId
     * call api request media, mapping media response to list of media and wrapping it in Tornerex Response
     */
    override  suspend fun requestMedia(layoutId: RequestBody): TornerexResponse<List<Media>> = withContext(ioDispatcher){

        try {
            // The token is read from NetworkUtils on every call and given the Bearer prefix.
            val response = api.requestMedia("Bearer ${NetworkUtils.tokenBearer}", layoutId)
            if (response.isSuccessful){
                // A successful status with no body counts as an error, not as an empty list.
                val body = response.body()
                if (body != null){
                    // An empty JSON array still gives Success with an empty list.
                    val listMedia = arrayListOf<Media>()
                    body.forEach {
                        listMedia.add(it.toMedia())
                    }
                    TornerexResponse.Success(listMedia)
                }else{
                    TornerexResponse.Error("We're sorry, there is something wrong. Please try again!")
                }

            } else {
                // The status code is appended directly, so a 404 ends the message with "try
                // again!Code 404".
                TornerexResponse.Error("We're sorry, there is something wrong. Please try again!Code ${response.code()}")
            }
        }catch (e: Exception){

            // Exceptions thrown by the request or by mapping become an Error with their localized
            // message, or a fixed fallback when that message is null.
            TornerexResponse.Error(e.localizedMessage ?: "An error occurred")
        }
    }
}
