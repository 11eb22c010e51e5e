/*
 * Callback contract for reporting an error event together with its message text.
 */
package com.tornerex.sign.json.online.ui.errorlog

interface ErrorLogActionListener {
    fun onErrorLogged(event: String, message: String)
}
