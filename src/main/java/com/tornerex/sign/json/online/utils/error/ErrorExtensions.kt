/*
 * Turns an exception caught around a server request into the Error result the repositories
 * return: its message, or a fixed text when it has none.
 */
package com.tornerex.sign.json.online.utils.error

import com.tornerex.sign.json.online.network.TornerexResponse

fun Exception.toError(): TornerexResponse.Error =
    TornerexResponse.Error(localizedMessage ?: "An error occurred")
