/*
 * Reads a layout XML reply body as text (the charset the body declares, UTF-8 otherwise); the body
 * is consumed and closed.
 */
package com.tornerex.sign.json.online.utils

import okhttp3.ResponseBody

object XmlUtils {
    @JvmStatic
    fun convertXmlToString(responseBody: ResponseBody): String = responseBody.use { it.string() }
}
