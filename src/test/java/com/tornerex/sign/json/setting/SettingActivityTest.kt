/*
 * The settings screen (SettingActivity) of a registered, set-up player, opened by intent as the
 * system would once the program has started (the player's MENU key opens it): its saves, USB mode
 * (UsbReceiverActivity), the status, device and network dialogs, the update check, logout, and the
 * screenshot and memory-clearing requests it answers while open.
 */
package com.tornerex.sign.json.setting

import android.app.ActivityManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.webkit.WebView
import android.widget.CompoundButton
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tornerex.sign.json.R
import com.tornerex.sign.json.online.data.local.database.TornerexDB
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.ui.setting.SettingActivity
import com.tornerex.sign.json.online.ui.usb.UsbReceiverActivity
import com.tornerex.sign.json.online.utils.ConfigManager
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.download.ClearMemoryStatusLiveData
import com.tornerex.sign.json.online.utils.download.ScreenShotStatus
import com.tornerex.sign.json.online.utils.download.ScreenShotStatusLiveData
import com.tornerex.sign.json.online.utils.download.StatusDownload
import com.tornerex.sign.json.player.activity.MainActivity
import com.tornerex.sign.json.player.activity.SplashScreenActivity
import com.tornerex.sign.json.setup.ScreenDriver
import com.tornerex.sign.json.setup.ScreenDriver.downloads
import com.tornerex.sign.json.testing.AppTestHooks.idleUntil
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats

/**
 * Each test seeds a registered, set-up player. ScreenDriver works the settings panel and reads
 * files under the device's Download directory through downloads().
 */
class SettingActivityTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each call takes the next started activity off the queue, so consecutive calls see
     * consecutive screens. It gives null when none is left.
     */
    private fun nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /** A set-up player on a network started from the launcher, then its settings screen opened by intent. */
    private fun settingsScreen(): SettingActivity {
        // The device is registered, set up and online and has a network, so the splash routes it
        // to the player and the settings screen opens with these values.
        seedRegistered().apply { setup = true; online = true }
        AppTestHooks.connectNetwork()
        // Running the splash first also does its start-up work, such as the config file restore
        // and the Remote Config values, before the settings screen opens.
        playerIntentFromSplash()
        return openSettings()
    }

    /**
     * The screen is opened by a plain intent with no extras.
     */
    private fun openSettings(): SettingActivity =
        Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()

    /** The launcher's route: the splash, then the intent it starts the player with. */
    private fun playerIntentFromSplash(): Intent {
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Six seconds carry the clock past the splash's five-second timer.
        AppTestHooks.idleFor(Duration.ofSeconds(6))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent?.component?.className)
        return intent
    }

    @Test
    fun onlineSaveRunsTheScheduleWorkerAgainstTheServerAndRestartsThroughTheSplash() {
        val screen = settingsScreen()

        // saveOnlineUntil keeps the save going until the download status reaches
        // DOWNLOAD_COMPLETED_CAMPAIGN. The six seconds after it cover the restart through the
        // splash.
        ScreenDriver.saveOnlineUntil(screen.binding.vAccountInformation, StatusDownload.DOWNLOAD_COMPLETED_CAMPAIGN)
        AppTestHooks.idleFor(Duration.ofSeconds(6))

        val prefs = TornerexSignPreferences()
        assertTrue(prefs.isOnline)
        assertEquals("keyIsCampaignLayout", prefs.campaignOrDefault)
        // The schedule work must have polled the server, after which the settings screen finishes
        // and the splash is started.
        assertTrue(server.schedulePolls().isNotEmpty())
        assertEquals(SplashScreenActivity::class.java.name, nextScreen())
        assertTrue(screen.isFinishing)
    }

    /**
     * A device that plays the server's campaign goes offline with a content ZIP, once single and
     * once as sync master, and after the restart plays the ZIP; going online again brings the
     * campaign back.
     */
    @Test
    fun offlineSaveOverAPlayedCampaignRestartsOfflineThroughTheSplashToPlayThePickedZip() {
        // is_tornerex_config is set true, and later the test waits for this value to reach the
        // preferences before the offline save.
        File(content, "remote_config.json").writeText("""{"is_tornerex_config": true}""")
        // The layout has background #123456 and one image media with fileId 1. mapping.json maps
        // media 1 to zip.png, which the ZIP carries under library/.
        val layout = """<layout width="1920" height="1080" bgcolor="#123456"><region id="z" width="1920" height="1080" top="0" left="0">""" +
            """<media id="9" type="image" duration="10" useDuration="1" fileId="1"><options/></media></region></layout>"""
        // The first pass (single) seeds the player through settingsScreen. The second pass
        // (master) keeps the state the first left and opens settings directly. Each pass first
        // goes online with sync off to play the campaign again.
        for (master in listOf(false, true)) {
            val online = if (master) openSettings() else settingsScreen()
            online.binding.vAccountInformation.msOnline.isChecked = true
            online.binding.vAccountInformation.msSync.isChecked = false
            ScreenDriver.saveOnlineUntil(online.binding.vAccountInformation, StatusDownload.DOWNLOAD_COMPLETED_CAMPAIGN)
            AppTestHooks.idleFor(Duration.ofSeconds(6))
            assertEquals(SplashScreenActivity::class.java.name, nextScreen())
            // Layout 12 is the campaign the server schedules.
            playerAfterRestart { assertEquals(12, it.currentLayoutId) } // the campaign

            val screen = openSettings()
            idleUntil(what = "Remote Config's values") { TornerexSignPreferences().isTornerexConfig }
            val panel = screen.binding.vAccountInformation
            panel.msOnline.isChecked = false
            // Sync is on only in the master pass, which also needs a total player count, here 2.
            panel.msSync.isChecked = master
            if (master) panel.tieTotalPlayer.setText("2")
            // attachZip builds a ZIP from these path and byte pairs and picks it in the panel.
            ScreenDriver.attachZip(screen, panel, "layout.xml" to layout.toByteArray(),
                "mapping.json" to """[{"mediaid": 1, "mediaFileName": "zip.png"}]""".toByteArray(),
                "library/zip.png" to File(content, "media/3.png").readBytes())
            panel.mbSaveSetting.performClick()
            AppTestHooks.idleFor(Duration.ofSeconds(6))

            // The save copies the ZIP's layout.xml into Download/Tornerex byte for byte.
            assertEquals(layout, downloads("Tornerex/layout.xml").readText())
            assertFalse(TornerexSignPreferences().isOnline)
            assertEquals(master, TornerexSignPreferences().isMaster)
            assertEquals(SplashScreenActivity::class.java.name, nextScreen())
            // The save rewrote the config file, which the restarted splash copies back.
            playerAfterRestart { player ->
                assertFalse(TornerexSignPreferences().isOnline)
                // 0xff123456 is the layout's bgcolor #123456 with full alpha.
                assertEquals(0xff123456.toInt(), (player.mainLayout.background as ColorDrawable).color)
                // The ZIP's one image is the first item of the single playlist. Its drawable
                // becomes a BitmapDrawable only once zip.png has loaded, so the test waits for it.
                val item = player.multiplePlayLists.single().recyclerView.getChildAt(0) as ViewGroup
                val image = item.children.filterIsInstance<ImageView>().single()
                idleUntil(what = "the ZIP's image") { image.drawable is BitmapDrawable }
            }
        }
    }

    /** The launcher's route after a restart, then the player it opens, given to [check] and closed. */
    private fun playerAfterRestart(check: (MainActivity) -> Unit) {
        // The player is built from the intent the splash starts. It is paused, stopped and
        // destroyed in finally, so the next pass does not run alongside it.
        val player = Robolectric.buildActivity(MainActivity::class.java, playerIntentFromSplash()).setup()
        try {
            check(player.get())
        } finally {
            player.pause().stop().destroy()
        }
    }

    @Test
    fun saveShowsTheErrorOfEachCaseWithAMissingOrWrongField() {
        // A refused save must leave the device online.
        ScreenDriver.checkSaveRefusals(settingsScreen().binding.vAccountInformation)
        assertTrue(TornerexSignPreferences().isOnline)
    }

    @Test
    fun usbSwitchImportsTheDrivesZipIntoUsbModeAndSwitchingItOffRestoresOnline() {
        val screen = settingsScreen()
        // Checking the USB switch does not keep it on. It springs back off and starts
        // UsbReceiverActivity, and USB mode starts only after an import.
        screen.binding.vAccountInformation.msFromUsb.isChecked = true
        assertFalse(screen.binding.vAccountInformation.msFromUsb.isChecked)
        val usbIntent = shadowOf(app).nextStartedActivity
        assertEquals(UsbReceiverActivity::class.java.name, usbIntent.component?.className)

        val usb = Robolectric.buildActivity(UsbReceiverActivity::class.java, usbIntent).setup().get()
        usb.binding.mbChooseFile.performClick()
        // The ZIP holds one entry, 12/layout.xml. The import extracts it under
        // Download/TornerexUSB with its path kept, then finishes the USB screen.
        ScreenDriver.pick(usb, ScreenDriver.zipOf("12/layout.xml" to "<layout/>".toByteArray()))
        idleUntil(what = "the USB import") { usb.isFinishing }

        assertEquals("<layout/>", downloads("TornerexUSB/12/layout.xml").readText())
        val prefs = TornerexSignPreferences()
        // The import sets USB mode and tempOnline, turns online off, writes a non-empty config,
        // and restarts through the splash.
        assertTrue(prefs.isUsbMode && prefs.tempOnline)
        assertFalse(prefs.isOnline)
        assertTrue(ConfigManager.loadConfig().orEmpty().isNotEmpty())
        assertEquals(SplashScreenActivity::class.java.name, nextScreen())

        // When reopened, the panel shows the USB switch on from the stored mode.
        val reopened = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val panel = reopened.binding.vAccountInformation
        assertTrue(panel.msFromUsb.isChecked)
        // Switching USB off and closing deletes the TornerexUSB folder, turns online back on, and
        // goes straight to the player rather than through the splash.
        panel.msFromUsb.isChecked = false
        panel.mbClose.performClick()

        assertFalse(downloads("TornerexUSB").exists())
        assertFalse(TornerexSignPreferences().isUsbMode)
        assertTrue(TornerexSignPreferences().isOnline)
        assertEquals(MainActivity::class.java.name, nextScreen())
    }

    @Test
    fun statusDialogShowsTheDeviceAndTheLastFiveLogRowsAndExportsTheLog() {
        (1..7).forEach { LogUtils.setLogData(app, "row $it") }
        idleUntil(what = "the log rows") {
            runBlocking { TornerexDB.getDatabase(app).logDao().getLatestLogsLimit5() }.any { it.status == "row 7" }
        }
        val screen = settingsScreen()
        // Half a second lets the screen finish loading its values before the dialog is opened.
        AppTestHooks.idleFor(Duration.ofMillis(500))

        screen.binding.vAccountInformation.mbStatusInformation.performClick()
        AppTestHooks.idleFor(Duration.ofMillis(500))
        val dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()

        assertTrue(text(R.id.tv_tornerex_version).contains("V.1.5.2-emc"))
        assertTrue(text(R.id.tv_licence).contains("TEST-LICENCE"))
        assertTrue(text(R.id.tv_total_space).contains(DeviceInfoUtils.totalSpace))
        assertTrue(text(R.id.tv_ip_address).contains(DeviceInfoUtils.ipAddressLocal))
        assertTrue(text(R.id.tv_schedule_status).contains("Default Layout"))
        // The dialog lists five rows although seven were written, matching the latest-five query.
        assertEquals(5, dialog.findViewById<RecyclerView>(R.id.rv_log_status)!!.adapter!!.itemCount)

        // Exporting writes exactly one file under TornerexConfig/Logs. It then opens a viewer that
        // shows all rows, with row 1 as well as row 7, not only the last five.
        dialog.findViewById<View>(R.id.mb_download_log)!!.performClick()
        AppTestHooks.idleFor(Duration.ofMillis(100))
        val exported = downloads("TornerexConfig/Logs").listFiles()!!.single()
        assertTrue(exported.readText().contains("row 7"))
        assertEquals("Logs saved successfully", ShadowToast.getTextOfLatestToast())
        val viewer = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_show_text)!!
        assertTrue(viewer.text.contains("row 1") && viewer.text.contains("row 7"))
    }

    @Test
    fun deviceDialogSwitchesStoreTheirSettingAndTheUsageAndMemoryFollowTheSystemEverySecond() {
        val screen = settingsScreen()
        screen.binding.vAccountInformation.mbDeviceInformation.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()

        // Each switch stores its preference as soon as it is changed, and the auto-delete switch
        // also shows a toast.
        dialog.findViewById<CompoundButton>(R.id.ms_show_memory)!!.isChecked = true
        dialog.findViewById<CompoundButton>(R.id.ms_auto_delete)!!.isChecked = true
        assertTrue(TornerexSignPreferences().isMemoryShow && TornerexSignPreferences().isAutoDeleteLocal)
        assertEquals("Auto Delete On", ScreenDriver.latestToast())

        // Total 5000 minus mobile 1000 is read as 4000 downloaded on Wi-Fi, and 1000 on mobile
        // data.
        ShadowTrafficStats.setTotalRxBytes(5000)
        ShadowTrafficStats.setMobileRxBytes(1000)
        // 512 shl 20 is 536,870,912 bytes, shown as "537 MB", and 2048 shl 20 is 2,147,483,648
        // bytes, shown as "2.15 GB", so the dialog formats with decimal units.
        val memory = ActivityManager.MemoryInfo().apply { availMem = 512L shl 20; totalMem = 2048L shl 20 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        // The dialog refreshes once a second, so one second of idling brings in the new system
        // values.
        AppTestHooks.idleFor(Duration.ofSeconds(1))

        assertTrue(text(R.id.tv_using_wifi), text(R.id.tv_using_wifi).contains("Download : 4000"))
        assertTrue(text(R.id.tv_using_data), text(R.id.tv_using_data).contains("Download : 1000"))
        assertEquals("Memory: 537 MB free of 2.15 GB", text(R.id.tv_memory_information))
        // 1024 shl 20 is 1,073,741,824 bytes, shown as "1.07 GB" after the next tick.
        memory.availMem = 1024L shl 20
        AppTestHooks.idleFor(Duration.ofSeconds(1))
        assertEquals("Memory: 1.07 GB free of 2.15 GB", text(R.id.tv_memory_information))
        // A second without traffic keeps the day's total.
        assertTrue(text(R.id.tv_using_wifi), text(R.id.tv_using_wifi).contains("Download : 4000 B"))
    }

    @Test
    fun networkDialogOpensTheSpeedTestPageAndPingsTheServer() {
        // The expected value of urlSpeedTest further down shows that {server} becomes the server's
        // base URL.
        File(content, "remote_config.json").writeText("""{"url_speed_test": "{server}/"}""")
        val screen = settingsScreen()
        screen.binding.vAccountInformation.mbNetworkInformation.performClick()
        val dialog = ShadowDialog.getLatestDialog()

        // The ping writes a status that starts with "Ping ". The test waits for that, then expects
        // the success form.
        dialog.findViewById<View>(R.id.btn_test_server)!!.performClick()
        idleUntil(what = "the ping") { dialog.findViewById<TextView>(R.id.tv_status_server)!!.text.startsWith("Ping ") }
        assertTrue(dialog.findViewById<TextView>(R.id.tv_status_server)!!.text.startsWith("Ping success in "))

        // The speed-test button opens a dialog whose WebView loads the stored urlSpeedTest, so the
        // Remote Config value must arrive first.
        idleUntil(what = "Remote Config's values") { TornerexSignPreferences().urlSpeedTest == server.baseUrl() }
        dialog.findViewById<View>(R.id.btn_network_test)!!.performClick()
        val speedTest = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.web_view)!!
        assertEquals(server.baseUrl(), shadowOf(speedTest).lastLoadedUrl)
    }

    @Test
    fun checkUpdateAsksForTheInstallPermissionThenDownloadsANewerVersionForTheInstaller() {
        val screen = settingsScreen()
        val checkUpdate = screen.binding.vAccountInformation.mbCheckUpdate

        // Without permission to install packages, Check Update only opens the unknown-sources
        // settings screen.
        checkUpdate.performClick()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        File(content, "remote_config.json").writeText("""{"remote_version": {"versionName": "1.5.2-emc"}}""")
        // The toasts are reset so the up-to-date check reads only its own toast.
        ShadowToast.reset()
        checkUpdate.performClick()
        idleUntil(what = "the check") { ScreenDriver.latestToast() != null }
        assertEquals("Apps Already Up to Date", ScreenDriver.latestToast())

        // A newer versionName with an APK URL makes the app download the APK and then start
        // ACTION_VIEW with the package-archive type.
        File(content, "remote_config.json").writeText(
            """{"remote_version": {"versionName": "1.5.3-emc", "latestApkUrl": "{server}/files/update.apk"}}""",
        )
        checkUpdate.performClick()
        idleUntil(what = "the installer") { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
        assertArrayEquals(
            File(content, "media/update.apk").readBytes(),
            downloads("TornerexConfig/UPDATE/TornerexPlayer1.5.3-emc.apk").readBytes(),
        )
    }

    @Test
    fun logoutAsksAgainThenSendsTheTelegramNoticeWipesThePlayerAndRestartsTheProcess() {
        // These properties supply the bot token and room for the logout notice.
        // finishWorkAndClearTelegramBot clears them.
        System.setProperty("tornerex.telegram.token", "test-bot")
        System.setProperty("tornerex.telegram.room", "-1001")
        val screen = settingsScreen()
        // The config file is written now, so the checks below show that only the YES logout
        // removes it.
        ConfigManager.saveToFileConfig(app, null, TornerexSignPreferences())
        assertTrue(downloads("TornerexConfig/tornerex_config_file.dat").exists() && downloads("Tornerex").exists())
        // The account dialog's exit button leads to a confirm dialog. The 100 ms idle lets that
        // dialog show before the button is pressed.
        fun answerLogout(button: Int) {
            screen.binding.vAccountInformation.mbAccountInformation.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.mb_exit)!!.performClick()
            AppTestHooks.idleFor(Duration.ofMillis(100))
            ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick()
        }

        // NO keeps the registration and the player's files.
        answerLogout(R.id.btn_secondary) // "No"
        AppTestHooks.idleFor(Duration.ofSeconds(1))
        assertTrue(TornerexSignPreferences().isRegister && downloads("Tornerex").exists())

        // exitStatusOf runs the block and returns the status the process exits with, which must be
        // 0 for a YES logout.
        val exitStatus = ScreenDriver.exitStatusOf {
            answerLogout(R.id.btn_primary) // "Yes"
            AppTestHooks.idleFor(Duration.ofSeconds(1))
        }

        assertEquals(0, exitStatus)
        // After the exit the splash is started, registration is cleared, and the player folder and
        // the config file are deleted.
        assertEquals(SplashScreenActivity::class.java.name, nextScreen())
        assertFalse(TornerexSignPreferences().isRegister)
        assertFalse(downloads("Tornerex").exists() || downloads("TornerexConfig/tornerex_config_file.dat").exists())
        // The Telegram notice is sent in the background and names the account's email.
        idleUntil(what = "the Telegram notice") { server.telegramMessages().isNotEmpty() }
        assertTrue(server.telegramMessages().single()["text"].toString().contains("player@example.com"))
    }

    @Test
    fun whileOpenItSendsARequestedScreenshotAndClearsImageMemoryOnRequest() {
        val screen = settingsScreen()

        // While the screen is open, a screenshot marked AVAILABLE is uploaded to the server.
        ScreenShotStatusLiveData.value = ScreenShotStatus.AVAILABLE
        idleUntil(what = "the screenshot upload") { server.screenshots().isNotEmpty() }

        // The bitmap is put in Glide's pool, and the clear request empties the pool, which
        // recycles the bitmap. The screen stays open.
        val cached = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        Glide.get(app).bitmapPool.put(cached)
        assertFalse(cached.isRecycled)
        ClearMemoryStatusLiveData.value = true
        AppTestHooks.idleFor(Duration.ofMillis(100))
        assertTrue(cached.isRecycled)
        assertFalse(screen.isFinishing)
    }

    @After
    fun finishWorkAndClearTelegramBot() {
        // Background work still running is finished here, so it cannot reach into the next test.
        ScreenDriver.finishRunningWork()
        System.clearProperty("tornerex.telegram.token")
        System.clearProperty("tornerex.telegram.room")
    }
}
