/*
 * App start: TornerexSignApp boots from the manifest through the generated Hilt component, and what
 * its onCreate sets up can be used at once.
 */
package com.tornerex.sign.json.app

import com.tornerex.sign.json.TornerexSignApp
import com.tornerex.sign.json.online.data.local.database.TornerexDB
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.testing.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class AppStartTest : AppTest() {

    @Test
    fun logLineWrittenThroughTheAppReadsBackFromTheLogTable() {
        val app = RuntimeEnvironment.getApplication() as TornerexSignApp

        LogUtils.setLogData(app, "player started")

        val rows = runBlocking { TornerexDB.getDatabase(app).logDao().getLatestLogsLimit5() }
        assertTrue(rows.any { it.status == "player started" })
    }
}
