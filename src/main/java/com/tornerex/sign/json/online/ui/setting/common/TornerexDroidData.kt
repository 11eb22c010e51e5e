/*
 * Carries the server, account, license and display fields for a message, and time defaults to the
 * current registration timestamp at construction.
 */
package com.tornerex.sign.json.online.ui.setting.common

import com.tornerex.sign.json.online.utils.DateUtils

data class TornerexDroidData(
    val server: String,
    val email: String,
    val license: String,
    val macAddress: String = "-",
    val displayId: String,
    val displayName: String,
    val time: String = DateUtils.getCurrentTimeRegisterServer()
)
