/*
 * Receives getMacAddress's outcome: a MAC string on success, or a message on failure.
 */
package com.tornerex.sign.json.online.utils.network

interface ConnectionCheckCallback {
    fun onConnectionCheckSuccess(macAddress: String)
    fun onConnectionCheckFailed(message: String)
}
