/*
 * Builds the plain-text multipart parts of the server requests from strings, ints and booleans. A
 * null value is sent as an empty part; numbers and booleans as their decimal and true/false text.
 */
package com.tornerex.sign.json.online.utils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object MultiPartUtils {
    private val TEXT_PLAIN = "text/plain".toMediaType()

    @JvmStatic
    fun createPartFromString(value: String?): RequestBody = (value ?: "").toRequestBody(TEXT_PLAIN)

    @JvmStatic
    fun createPartFromInt(value: Int?): RequestBody = createPartFromString(value?.toString())

    @JvmStatic
    fun createPartFromBoolean(value: Boolean?): RequestBody = createPartFromString(value?.toString())
}
