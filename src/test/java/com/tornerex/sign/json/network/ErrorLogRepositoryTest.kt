/*
 * The error-log upload (SettingRepository.requestErrorLogMultiple) against the stub server, with
 * the rows read from the app's error log table as ErrorLogWorker does: the server stores them
 * under the registered hardware key and answers the id range the app then deletes.
 */
package com.tornerex.sign.json.network

import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import com.tornerex.sign.json.online.domain.model.ErrorLog
import com.tornerex.sign.json.online.network.TornerexResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ErrorLogRepositoryTest : NetworkTest() {

    @Test
    fun storedRowsAreUploadedAndTheirIdRangeComesBack() {
        seedRegistered()
        val rows = runBlocking {
            listOf("Worker : layout missing", "Player : media 4 not found").forEach {
                app.errorLogRepository.insertErrorLog(ErrorLogEntity(errLog = it, dateTime = "2026-03-01 10:00:00"))
            }
            app.errorLogRepository.getAllErrorLogs()
        }

        val reply = runBlocking { app.settingRepository.requestErrorLogMultiple(rows) }

        assertEquals(ErrorLog(displayId = 7, startId = rows.minOf { it.id }, endId = rows.maxOf { it.id }),
            (reply as TornerexResponse.Success).data)
        val upload = server.errorLogUploads().single()
        assertEquals("HK1", upload["hardwareKey"])
        assertEquals(rows.map { it.errLog }, (upload["rows"] as List<*>).map { (it as Map<*, *>)["errLog"] })
        assertTrue((upload["miscInfo"] as String).isNotEmpty())
    }
}
