/*
 * Debug helper that reads every log item from the local database and writes them all to the debug
 * log as one JSON string.
 */
package com.tornerex.sign.json.online.ui.setting

import com.google.gson.Gson
import com.tornerex.sign.json.online.data.local.database.TornerexDB
import com.tornerex.sign.json.online.utils.LogUtils

suspend fun SettingActivity.checkDatabaseLogs() {
    val gson = Gson()
    val logDao = TornerexDB.getDatabase(this).logDao()
    val logItems = logDao.getLogItems()

    LogUtils.d("CheckDatabase ${gson.toJson(logItems)}")
}
