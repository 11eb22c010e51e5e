/*
 * Gson helpers shared by Kotlin and Java code: toJson writes any object as JSON text, fromJson
 * reads JSON text into the given class, and toJsonRequestBody wraps an object's JSON as an
 * application/json request body (for example a list of error log rows sent as one multipart part).
 */
package com.tornerex.sign.json.online.utils

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(data: Any?): String = gson.toJson(data)

    @JvmStatic
    fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    @JvmStatic
    fun toJsonRequestBody(data: Any?): RequestBody =
        toJson(data).toRequestBody("application/json".toMediaType())
}
