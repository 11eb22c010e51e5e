/*
 * Account and schedule calls of AccountRepository against the stub server: the schedule poll in
 * its three outcomes (campaign, default layout only, refused), the download status report, the
 * screenshot upload and the device id request. Each reply is checked against what the server
 * computed from the content folder or recorded from the call.
 */
package com.tornerex.sign.json.network

import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.network.TornerexResponse
import java.io.File
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountScheduleRepositoryTest : NetworkTest() {
    /**
     * A getter, so each access reads the repository from the application Robolectric has booted
     * for the current test rather than from one captured when the class is built.
     */
    private val repository get() = app.accountRepository

    /**
     * The four fields go in a fixed order: hardware key, current layout "5", app version "2.4.0"
     * and apps-running "true". The first test checks that the server recorded exactly these values
     * under those names.
     */
    private fun poll(hardwareKey: String): TornerexResponse<Scheduled> = runBlocking {
        repository.requestSchedule(part(hardwareKey), part("5"), part("2.4.0"), part("true"))
    }

    @Test
    fun pollWithActiveCampaignReturnsTheCampaignAndTheDefaultLayout() {
        // The cast fails the test with a ClassCastException when the reply is EmptyLayout or Error
        // instead of Success. Every cast on a reply below works the same way.
        val scheduled = (poll("HK1") as TornerexResponse.Success).data

        // Both single() calls also assert that there is exactly one schedule entry and exactly one
        // layout in it.
        val layout = scheduled.schedule.single().layouts.single()
        assertEquals(12, layout.layoutID)
        assertEquals(listOf("3"), layout.datasetIds)
        val image = layout.media.single { it.mediaid == "2" }
        assertEquals(md5("media/2.png"), image.checksum)
        // The layout id is a String on each media record but an Int on the layout, so "12" and 12
        // name the same layout.
        assertEquals("12", image.layoutId)
        val defaultImage = scheduled.display.media.single { it.mediaid == "1" }
        assertEquals(md5("media/1.png"), defaultImage.checksum)
        assertEquals(5, scheduled.display.defaultLayoutId)
        assertEquals("Lobby news", (scheduled.display.mappingRss.single().data as Map<*, *>)["title"])
        // last() takes the newest recorded poll, which is the one this test just made.
        val sent = server.schedulePolls().last()
        assertEquals(listOf("HK1", "5", "2.4.0", "true"),
            listOf(sent["hardwareKey"], sent["currentLayoutId"], sent["versionApp"], sent["isAppsRunning"]))
    }

    @Test
    fun pollWithoutCampaignIsEmptyLayoutCarryingTheDisplay() {
        // With no schedule file the server has no campaign to answer, so the reply falls to the
        // default-layout-only outcome.
        File(content, "schedule.json").delete()

        val display = (poll("HK1") as TornerexResponse.EmptyLayout).data.display

        assertEquals("Lobby screen", display.display)
        assertEquals(7, display.displayId)
        assertEquals(1, display.popEnabled)
        assertEquals(listOf("1"), display.media.map { it.mediaid })
    }

    @Test
    fun pollWithoutHardwareKeyIsErrorWithTheServersDescription() {
        assertEquals("hardwareKey is missing", (poll("") as TornerexResponse.Error).message)
    }

    @Test
    fun downloadStatusIsRecordedAndEchoedAndAnUnknownStatusIsError() {
        val ok = runBlocking { repository.requestStatusDownload(part("HK1"), part("2")) }
        // "9" is not a status the server accepts, so this call is the refused one.
        val bad = runBlocking { repository.requestStatusDownload(part("HK1"), part("9")) }

        val status = (ok as TornerexResponse.Success).data
        assertEquals(listOf("HK1", 2), listOf(status.hardwareKey, status.mediaInventoryStatus))
        assertEquals("9", (bad as TornerexResponse.Error).message)
        // The refused status is recorded too, and in call order, so both values appear.
        assertEquals(listOf("2", "9"), server.downloadStatuses().map { it["status"] })
    }

    @Test
    fun screenshotUploadStoresTheDecodedImage() {
        val image = File(content, "media/1.png").readBytes()
        // Only "android" carries the image, as Base64. The other two image fields are sent as
        // parts built from null.
        val parts = mapOf(
            "displayId" to part("7"), "time" to part("2026-03-01 10:00:00"),
            "android" to part(Base64.getEncoder().encodeToString(image)),
            "hisense" to part(null), "colorlight" to part(null),
        )

        val shot = runBlocking { repository.requestScreenShot(parts) }

        // The stored name carries the displayId sent (7). The check uses startsWith because the
        // description may go on past the file name.
        assertTrue((shot as TornerexResponse.Success).data.description.startsWith("Screenshot stored as 1_display7.png"))
        // The server decoded the Base64 part back into exactly the file's bytes.
        assertArrayEquals(image, server.screenshots().single()["bytes"] as ByteArray)
    }

    @Test
    fun deviceIdIsTheOneTheServerDerivedFromTheFieldsSent() {
        val parts = mapOf("serialNumber" to part("SN1"), "macAddress" to part("02:00:00:00:00:01"))

        val reply = runBlocking { repository.requestDeviceId(parts) }

        val sent = server.deviceIdRequests().single()
        // The device id is compared with the value the server recorded for this request rather
        // than a fixed string, because the server derives it.
        assertEquals(sent["tornerexDeviceId"], (reply as TornerexResponse.Success).data.result.tornerexDeviceId)
        // Map equality ignores entry order, so the two fields may arrive in any order.
        assertEquals(mapOf("macAddress" to "02:00:00:00:00:01", "serialNumber" to "SN1"), sent["fields"])
    }
}
