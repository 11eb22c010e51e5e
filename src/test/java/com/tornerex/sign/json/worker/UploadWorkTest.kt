/*
 * The workers that report to the server: proof of play (planned by the schedule reply), the error
 * log (scheduled by the launcher), the screenshot the server asks for (taken by the settings screen)
 * and the logout notice (sent to the Telegram stand-in), each run as WorkManager runs it, with what
 * the server refuses left to be sent again.
 */
package com.tornerex.sign.json.worker

import androidx.work.WorkInfo
import com.tornerex.sign.json.online.data.local.database.ProofOfPlayDB
import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.di._errorLogRepository
import com.tornerex.sign.json.online.domain.usecase.errorlog.GetErrorLogsUseCase
import com.tornerex.sign.json.online.domain.usecase.errorlog.SaveErrorLogUseCase
import com.tornerex.sign.json.online.ui.setting.SettingActivity
import com.tornerex.sign.json.online.worker.telegram.TelegramLogoutWorker
import com.tornerex.sign.json.online.worker.utils.TornerexWorkManager
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class UploadWorkTest : WorkerTest() {
    /**
     * The getter looks the database up on each use, so it always goes through the booted app.
     */
    private val popDb get() = ProofOfPlayDB.getDatabase(app)

    /**
     * A null result or null entries become an empty or shorter list, so a table with no rows reads
     * as empty.
     */
    private fun popRows() = runBlocking(Dispatchers.IO) { popDb.popData().getAll().orEmpty().filterNotNull() }

    @Test
    fun proofOfPlayIsPlannedByTheReplyAndUploadedOncePerRow() {
        seedRegistered()
        TornerexWorkManager.scheduleApiTask(app)
        // Releasing the first schedule poll lets its reply plan the proof-of-play uploads.
        release(TornerexWorkManager.WORK_REQUEST_TAG)
        // The uploads are tagged by hour, and all four must exist before any of them is released.
        await("the four daily POP uploads planned") { listOf(0, 6, 12, 18).all { workInfos("DataTransferPOPWorker-$it").isNotEmpty() } }
        runBlocking(Dispatchers.IO) {
            for (media in listOf(1, 2)) {
                // These two plays are packed into the single row that the status checks below
                // read.
                popDb.proofOfPlay().insert(ProofOfPlayEntity(type = "media", displayId = 7, layoutId = 5, mediaId = media, start = "10:00", end = "10:10"))
            }
        }

        // Refused: the packed row stays unsent.
        server.requireBearer("another-token")
        // Any of the four planned uploads sends the pending rows; which hour is released does not
        // matter.
        release("DataTransferPOPWorker-12")
        // A refused upload changes no row, so the test waits for the worker's log line instead.
        await("the refused upload") { logLines().any { it.contains("DataTransferPOPWorker") } }
        assertEquals(listOf(false), popRows().map { it.status })
        assertTrue(server.popUploads().isEmpty())

        // Accepted on the next run.
        server.requireBearer(null)
        release("DataTransferPOPWorker-6")
        await("the upload") { popRows().all { it.status } }
        val upload = server.popUploads().single()
        assertEquals("HK1", upload["hardwareKey"])
        // The plays arrive in insertion order, media 1 first.
        assertEquals(listOf(1L, 2L), (upload["plays"] as List<Map<String, Any>>).map { it["mediaId"] })
        // Once the upload is accepted, the raw plays are gone as well as being marked sent.
        assertTrue(runBlocking(Dispatchers.IO) { popDb.proofOfPlay().getAll() }.isNullOrEmpty())
    }

    @Test
    fun errorLogIsUploadedAndTheAcknowledgedRowsDeleted() {
        seedRegistered()
        // The !! needs the holder to be filled by the app's startup before this line, or it
        // throws.
        val repository = _errorLogRepository.value!!
        runBlocking {
            SaveErrorLogUseCase(repository)("MediaDownloader : 4.mp4 HTTP 404")
            SaveErrorLogUseCase(repository)("MainActivity : layout.xml Not Found")
        }
        // The splash start schedules the error-log upload released below.
        startSplash()

        // Refused: the rows stay.
        server.requireBearer("another-token")
        release(WorkManagerUtils.ERROR_LOG_WORK_REQUEST_TAG)
        // Waiting on the log line confirms the request was made and refused before the row count
        // is checked.
        await("the refused upload") { logLines().any { it.contains("RequestErrorLogApi") } }
        assertEquals(2, runBlocking { GetErrorLogsUseCase(repository)() }.orEmpty().size)

        server.requireBearer(null)
        // After the refusal, the work runs again in its next period, as periodic work would.
        release(WorkManagerUtils.ERROR_LOG_WORK_REQUEST_TAG, nextPeriod = true)
        await("the rows deleted") { runBlocking { GetErrorLogsUseCase(repository)() }.isNullOrEmpty() }
        // The rows reach the server in the order they were saved.
        assertEquals(
            listOf("MediaDownloader : 4.mp4 HTTP 404", "MainActivity : layout.xml Not Found"),
            server.errorLogRows().map { it["errLog"] },
        )
    }

    @Test
    fun logoutNoticeReachesTelegramAndIsRetriedWhenRefused() {
        val user = seedRegistered().userData!!
        // With no room set, the first attempt is refused, and the worker asks to be retried rather
        // than failing.
        System.clearProperty("tornerex.telegram.room")
        WorkManagerUtils.sendLogoutNotification(app, user)
        // Exactly one logout job is queued under the worker's class-name tag.
        val refused = workManager.getWorkInfosByTag(TelegramLogoutWorker::class.java.name).get().single()
        // One attempt made and the job queued again shows a retry, not a failure.
        await("the retry") { workInfo(refused.id)!!.runAttemptCount == 1 && workInfo(refused.id)!!.state == WorkInfo.State.ENQUEUED }

        System.setProperty("tornerex.telegram.room", "-1001")
        // With the room now set, the retry is released and succeeds.
        release(TelegramLogoutWorker::class)
        await("the notice") { server.telegramMessages().isNotEmpty() }
        val text = server.telegramMessages().single()["text"] as String
        // The notice carries the seeded user's email and display 7.
        assertTrue(text, text.contains("User Logout") && text.contains("player@example.com") && text.contains("Display Id : 7"))
    }

    @Test
    fun screenshotTheServerAsksForIsTakenBySettingsAndUploaded() {
        // With no schedule file, the poll takes the default path.
        File(content, "schedule.json").delete()
        seedRegistered()
        // The settings screen must be open before the poll, since it is the one that takes the
        // screenshot.
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        // The request is set before the poll is released, so that poll's reply carries it.
        server.requestScreenshot()
        TornerexWorkManager.scheduleApiTask(app)
        release(TornerexWorkManager.WORK_REQUEST_TAG)
        await("the screenshot queued") { workInfos(WorkManagerUtils.SCREEN_SHOT_WORK_REQUEST).isNotEmpty() }

        release(WorkManagerUtils.SCREEN_SHOT_WORK_REQUEST)

        await("the screenshot") { server.screenshots().isNotEmpty() }
        val shot = server.screenshots().single()
        assertEquals(listOf("7", "android"), listOf(shot["displayId"].toString(), shot["part"]))
        // Bytes 1 to 3 of a PNG file's signature read "PNG", so the upload is an encoded PNG
        // image.
        assertEquals("PNG", String((shot["bytes"] as ByteArray).copyOfRange(1, 4)))
    }
}
