/*
 * Fetches layout XML through LayoutApi on the injected dispatcher and returns it as a string. The
 * bearer header uses the current NetworkUtils token, and a successful non-null body is handed to
 * XmlUtils for conversion. Empty bodies, non-2xx codes and thrown exceptions all collapse into
 * Error.
 */
package com.tornerex.sign.json.online.data.repository.layout.xml

import com.tornerex.sign.json.online.data.remote.api.LayoutApi
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.NetworkUtils
import com.tornerex.sign.json.online.utils.XmlUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

class LayoutRepositoryImpl @Inject constructor(
    private val api: LayoutApi,
    private val ioDispatcher: CoroutineDispatcher
) : LayoutRepository {

    override suspend fun requestLayoutXml(layoutId: RequestBody): TornerexResponse<String> =
        withContext(ioDispatcher) {
            try {
                val token = "Bearer ${NetworkUtils.tokenBearer}"
                val response = api.fetchLayout(
                    token,
                    layoutId
                )
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        // Conversion runs inside the try, so a failure in XmlUtils is reported as
                        // Error instead of propagating.
                        val xml = XmlUtils.convertXmlToString(result)
                        TornerexResponse.Success(xml)
                    } else {
                        TornerexResponse.Error("We're sorry, there is something wrong. Please try again!")
                    }
                } else {
                    // The status code is appended to the generic message, so a 401 ends with Code
                    // 401.
                    TornerexResponse.Error(
                        "We're sorry, there is something wrong. Please try again!" +
                                "Code ${response.code()}"
                    )
                }
            } catch (e: Exception) {
                TornerexResponse.Error(e.localizedMessage ?: "An error occurred")
            }
        }
}
