/*
 * ErrorLogViewModel, taken from a Hilt activity's view-model factory as a screen would,
 * lists the error-log rows of the database through GetErrorLogsUseCase, and logError stores a row
 * through SaveErrorLogUseCase and lists it.
 */
package com.tornerex.sign.json.unopened

import androidx.lifecycle.ViewModelProvider
import com.tornerex.sign.json.online.data.local.database.TornerexDB
import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import com.tornerex.sign.json.online.ui.errorlog.ErrorLogViewModel
import com.tornerex.sign.json.online.ui.usb.UsbReceiverActivity
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Each test boots the app through AppTest, so the view model gets its use cases from the app's own
 * injection rather than from fakes built here.
 */
class ErrorLogViewModelTest : AppTest() {

    @Test
    fun listsTheStoredErrorLogAndAddsALoggedError() {
        val dao = TornerexDB.getDatabase(RuntimeEnvironment.getApplication()).errorLogDao()
        // runBlocking waits for the suspend insert to finish, so the row is stored before the
        // activity opens and the view model's first listing already holds it.
        runBlocking { dao.insertErrorLog(ErrorLogEntity(errLog = "layout 12 not found", dateTime = "2026-03-01 08:00:00")) }
        val host = Robolectric.buildActivity(UsbReceiverActivity::class.java).setup().get()

        // ViewModelProvider(host) uses the activity's default factory, the same path a screen on
        // that activity takes.
        val viewModel = ViewModelProvider(host)[ErrorLogViewModel::class.java]
        // The list is posted asynchronously, so the test idles until a first value arrives rather
        // than reading it at once.
        AppTestHooks.idleUntil(seconds = 15) { viewModel.logs.value != null }
        assertEquals(listOf("layout 12 not found"), viewModel.logs.value!!.map { it.errLog })

        viewModel.logError("media 3 checksum mismatch")

        // Two rows means the logged error was stored and the list was read again after it.
        AppTestHooks.idleUntil(seconds = 15) { viewModel.logs.value!!.size == 2 }
        assertEquals("Log error berhasil disimpan.", viewModel.status.value)
        // Reading the DAO directly shows the new row was written after the seeded one, not only
        // shown in the list.
        assertEquals(listOf("layout 12 not found", "media 3 checksum mismatch"), runBlocking { dao.getAllErrorLogs() }.map { it.errLog })
    }
}
