/*
 * Builds the Retrofit clients for the signage server on one OkHttp client. createRetrofit uses the
 * base URL BaseUrlManager holds at the time of the call; createRetrofitRegister uses the address
 * the caller gives (registration against a server typed in by the user). The JSON provider parses
 * replies with Gson; the XML provider (isXML) adds no converter, so its APIs receive the raw reply
 * body (the layout XML).
 */
package com.tornerex.sign.json.online.network

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkProvider @Inject constructor(
    private val baseUrlManager: BaseUrlManager,
    private val context: Context,
    private val isXML: Boolean,
    private val sharedPreferences: SharedPreferences,
) {
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    fun createRetrofit(): Retrofit = buildRetrofit(baseUrlManager.baseUrl, isXML)

    /**
     * Always parses JSON: the registration reply is JSON whichever provider builds it.
     */
    fun createRetrofitRegister(baseUrl: String): Retrofit = buildRetrofit(baseUrl, false)

    private fun buildRetrofit(baseUrl: String, rawBody: Boolean): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
        if (!rawBody) builder.addConverterFactory(GsonConverterFactory.create())
        return builder.build()
    }

    companion object {
        private const val TIMEOUT_SECONDS = 60L
    }
}
