/*
 * Result states for network calls. Success and EmptyLayout carry data and optional metadata. Error
 * is open for subclasses. The out variance lets Empty, Loading and Error stand for any
 * TornerexResponse<T>.
 */
package com.tornerex.sign.json.online.network

sealed interface TornerexResponse<out T> {
    object Empty : TornerexResponse<Nothing>
    class Success<T>(
        val data: T,
        val meta: Map<String, Any> = emptyMap()
    ) : TornerexResponse<T>

    class EmptyLayout<T>(
        val data: T,
        val meta: Map<String, Any> = emptyMap()
    ) : TornerexResponse<T>

    open class Error(
        open val message: String,
        val meta: Map<String, Any> = emptyMap()
    ) : TornerexResponse<Nothing>

    object Loading : TornerexResponse<Nothing>
}
