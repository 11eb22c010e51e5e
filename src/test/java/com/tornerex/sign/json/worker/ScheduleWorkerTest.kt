/*
 * Schedule poll and content download: TornerexAppWorker as the app schedules it
 * (TornerexWorkManager.scheduleApiTask, then its own poll a minute later), against the stub server
 * on a content folder made here: a default layout with two images and a text, and a campaign
 * layout with a video and an image.
 */
package com.tornerex.sign.json.worker

import android.os.Environment
import androidx.work.WorkInfo
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.domain.model.FeatureFlag
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData
import com.tornerex.sign.json.online.utils.download.ScreenShotStatus
import com.tornerex.sign.json.online.utils.download.ScreenShotStatusLiveData
import com.tornerex.sign.json.online.utils.download.StatusDownload
import com.tornerex.sign.json.online.worker.utils.TornerexWorkManager
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class ScheduleWorkerTest : WorkerTest() {
    private val poll = TornerexWorkManager.WORK_REQUEST_TAG
    private val tornerex get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Tornerex")

    @Before
    fun content() {
        File(content, "layouts/5.xml").writeText(
            """<layout width="1920" height="1080" bgcolor="#000000"><region id="r1" width="1920" height="1080" top="0" left="0">
            <media id="51" type="image" duration="10" useDuration="1" fileId="1"><options/></media>
            <media id="52" type="image" duration="10" useDuration="1" fileId="2"><options/></media>
            <media id="53" type="text" duration="10" useDuration="1"><options/><raw><text><![CDATA[<p>Welcome</p>]]></text></raw></media>
            </region></layout>""",
        )
        File(content, "layouts/12.xml").writeText(
            """<layout width="1920" height="1080" bgcolor="#101010"><region id="r2" width="1920" height="1080" top="0" left="0">
            <media id="121" type="video" duration="8" useDuration="1" fileId="4"><options/></media>
            <media id="122" type="image" duration="8" useDuration="1" fileId="3"><options/></media>
            </region></layout>""",
        )
        File(content, "media/4.mp4").writeBytes(ByteArray(200_000) { (it % 251).toByte() })
        File(content, "display.json").writeText(
            """{"display": "Lobby screen", "displayId": 7, "defaultLayoutId": 5, "popEnabled": 1, "autoRestart": 1,
            "startDelay": 30, "startOnBoot": 1, "autoDeleteStorage": 1, "screenShotRequested": 0}""",
        )
        File(content, "schedule.json").delete()
        seedRegistered()
        TornerexWorkManager.scheduleApiTask(app)
    }

    /** Lets the queued poll run and waits until it has queued the next one. */
    private fun runPoll(): WorkInfo {
        val id = release(poll).id
        await("a poll to end") { workInfos(poll).any { it.id != id && it.state == WorkInfo.State.ENQUEUED } }
        return workInfos(poll).single { it.state == WorkInfo.State.ENQUEUED }
    }

    private fun statusesSent() = server.downloadStatuses().map { it["status"] }

    /**
     * One whole download: status 2 then 1 sent, [completed] posted, the layout XML (with [text]) and
     * its mapping of [names] in [folder], and each of those files, as the server has it, in [library].
     */
    private fun assertDownloaded(completed: StatusDownload, folder: String, text: String, library: String, vararg names: String) {
        assertEquals(listOf("2", "1"), statusesSent())
        assertEquals(completed, DownloadStatusLiveData.value)
        assertTrue(File(tornerex, "$folder/layout.xml").readText().contains(text))
        val mapping = File(tornerex, "$folder/mapping.json").readText()
        for (name in names) {
            assertTrue(mapping, mapping.contains("\"$name\""))
            assertArrayEquals(name, File(content, "media/$name").readBytes(), File(tornerex, "$library/$name").readBytes())
        }
    }

    @Test
    fun defaultLayoutIsDownloadedOnceWhereThePlayerReadsIt() {
        FeatureFlag.applyFeatures("FLAG_IS_POP")
        TornerexSignPreferences().isTelegramBot = true
        server.queueTelegramUpdate("restart please")

        val next = runPoll()

        assertDownloaded(StatusDownload.DOWNLOAD_COMPLETED_DEFAULT, ".", "<p>Welcome</p>", "library", "1.png", "2.png")
        // The reply's settings: auto restart always, POP under its feature flag, auto delete not.
        val prefs = TornerexSignPreferences()
        assertEquals(listOf(1, 30, 1), listOf(prefs.autoStart, prefs.startDelay, prefs.startOnBoot))
        assertTrue(prefs.isPop)
        assertFalse(prefs.autoDeleteRemote)
        assertEquals(ScreenShotStatus.NOT_AVAILABLE, ScreenShotStatusLiveData.value)
        assertEquals(60_000L, next.initialDelayMillis)

        runPoll()

        assertEquals(listOf("2", "1"), statusesSent())
        assertEquals(listOf(1, 1), listOf(server.downloadCount("1.png"), server.downloadCount("2.png")))
        assertEquals("7", server.schedulePolls()[1]["currentLayoutId"])
        // The second poll's getUpdates confirmed the update the first one read.
        val updates = URL(server.baseUrl() + "bottest-bot/getUpdates").readText()
        assertTrue(updates, updates.contains("\"result\":[]"))
    }

    @Test
    fun campaignIsDownloadedIntoItsLayoutFolderOnce() {
        File(content, "schedule.json").writeText("""[{"id": 1, "title": "Spring", "layouts": [12]}]""")
        FeatureFlag.applyFeatures("FLAG_IS_AUTO_DELETE")
        server.requestScreenshot()

        runPoll()

        assertDownloaded(StatusDownload.DOWNLOAD_COMPLETED_CAMPAIGN, "Campaign/Layout_12", "fileId=\"4\"", "Campaign/library", "4.mp4", "3.png")
        assertTrue(File(tornerex, "multipleMapping.json").readText().contains("\"layoutID\":12"))
        assertTrue(File(tornerex, "Campaign/campaignLibrary.json").readText().contains("\"4.mp4\""))
        // The campaign reply's settings: POP and auto restart always, auto delete under its flag.
        val prefs = TornerexSignPreferences()
        assertEquals(listOf(1, 30, 1), listOf(prefs.autoStart, prefs.startDelay, prefs.startOnBoot))
        assertTrue(prefs.autoDeleteRemote)
        assertTrue(prefs.isPop)
        assertEquals(ScreenShotStatus.AVAILABLE, ScreenShotStatusLiveData.value)

        runPoll()

        assertEquals(listOf("2", "1"), statusesSent())
        assertEquals(listOf(1, 1), listOf(server.downloadCount("4.mp4"), server.downloadCount("3.png")))
    }

    @Test
    fun mediaThatFailsIsReportedAsFailedAndFetchedOnTheNextPoll() {
        // A folder on the device where a file must go makes its download fail.
        for ((campaign, target) in listOf(false to "library/2.png", true to "Campaign/library/4.mp4")) {
            if (campaign) File(content, "schedule.json").writeText("""[{"id": 1, "layouts": [12]}]""")
            val blocker = File(tornerex, "$target/x").apply { parentFile!!.mkdirs(); writeText("x") }.parentFile!!
            val sent = statusesSent().size

            runPoll()

            assertEquals(target, StatusDownload.DOWNLOAD_FAILED, DownloadStatusLiveData.value)
            assertEquals(target, listOf("2"), statusesSent().drop(sent))
            blocker.deleteRecursively()

            runPoll()

            val done = if (campaign) StatusDownload.DOWNLOAD_COMPLETED_CAMPAIGN else StatusDownload.DOWNLOAD_COMPLETED_DEFAULT
            assertEquals(target, done, DownloadStatusLiveData.value)
            assertEquals(target, listOf("2", "2", "1"), statusesSent().drop(sent))
            assertTrue(target, File(tornerex, target).isFile)
        }
    }
}
