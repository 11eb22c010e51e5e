/*
 * First-run setup (SetupActivity), from the program's start: a device the licence server has
 * registered (seeded by the test) but not set up is sent from the splash screen to the setup
 * screen, which saves an offline setup from a picked ZIP, an online one once the schedule worker
 * has downloaded from the stub server, refuses missing fields, and logs out.
 */
package com.tornerex.sign.json.setup

import android.content.Intent
import android.view.View
import com.tornerex.sign.json.R
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.ui.setup.SetupActivity
import com.tornerex.sign.json.online.utils.ConfigManager
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.download.StatusDownload
import com.tornerex.sign.json.player.activity.MainActivity
import com.tornerex.sign.json.player.activity.SplashScreenActivity
import com.tornerex.sign.json.setup.ScreenDriver.downloads
import com.tornerex.sign.json.testing.AppTestHooks.idleUntil
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Drives first-run setup end to end. Every test seeds a registered device, connects the network,
 * boots SplashScreenActivity and follows the intent it starts into a SetupActivity. It then works
 * the shared account panel through ScreenDriver and checks the stored preferences, the files under
 * Download and the next started activity. Offline saves rest on a ZIP attached through the picker.
 * Online saves wait on the schedule worker and the stub server until DownloadStatusLiveData
 * reports completion. The Robolectric clock moves only when a test idles the main looper, so each
 * save is followed by idleFor before its results are read.
 */
class SetupActivityTest : AppTest() {

    /**
     * A getter rather than a stored value, so it reads RuntimeEnvironment's application at each
     * use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Boots the launcher as a registered, not set up device on a network and follows it to the next screen. */
    private fun openFromSplash(): Intent {
        seedRegistered()
        AppTestHooks.connectNetwork()
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Six seconds of looper time let the splash's posted work run and start its next screen,
        // whose intent is returned.
        AppTestHooks.idleFor(Duration.ofSeconds(6))
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Built from the very intent the splash started, so whatever it carries reaches the screen.
     */
    private fun setupScreen(): SetupActivity =
        Robolectric.buildActivity(SetupActivity::class.java, openFromSplash()).setup().get()

    @Test
    fun splashOpensSetupForARegisteredDeviceNotYetSetUp() {
        assertEquals(SetupActivity::class.java.name, openFromSplash().component?.className)
    }

    @Test
    fun offlineSaveExtractsThePickedZipStoresTheSetupAndOpensThePlayer() {
        val screen = setupScreen()
        val panel = screen.binding.vAccountInformation
        // Offline, a save needs the extracted ZIP in place of a server download.
        panel.msOnline.isChecked = false
        ScreenDriver.attachZip(screen, panel, "layout.xml" to "<layout/>".toByteArray(), "media/1.png" to byteArrayOf(1, 2))

        panel.mbSaveSetting.performClick()
        AppTestHooks.idleFor(Duration.ofSeconds(6))

        assertEquals("layout.xml, media/1.png", panel.tieZipName.text.toString())
        // Extraction writes into Download/Tornerex, the folder the logout test later expects
        // removed.
        assertEquals("<layout/>", downloads("Tornerex/layout.xml").readText())
        val prefs = TornerexSignPreferences()
        assertTrue(prefs.isSetup && prefs.isRegister)
        assertFalse(prefs.isOnline)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun onlineSaveRunsTheScheduleWorkerAgainstTheServerAndOpensThePlayerWhenItCompletes() {
        val screen = setupScreen()

        ScreenDriver.saveOnlineUntil(screen.binding.vAccountInformation, StatusDownload.DOWNLOAD_COMPLETED_CAMPAIGN)
        // A completed download does not yet mark setup done, because the screen's own wait is
        // still running; the next six seconds pass it.
        assertFalse(TornerexSignPreferences().isSetup)
        AppTestHooks.idleFor(Duration.ofSeconds(6))

        val prefs = TornerexSignPreferences()
        assertTrue(prefs.isSetup && prefs.isOnline)
        assertEquals("keyIsCampaignLayout", prefs.campaignOrDefault)
        assertTrue(server.schedulePolls().isNotEmpty())
        assertTrue(ConfigManager.loadConfig().orEmpty().contains("keyIsCampaignLayout"))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun onlineMasterSaveWithNoCampaignStoresTheRoleOnceTheDefaultLayoutIsDownloaded() {
        // content is this test's own temp copy, so removing schedule.json leaves the server with
        // no campaign, and the wait is for the default layout instead.
        File(content, "schedule.json").delete()
        val screen = setupScreen()
        val panel = screen.binding.vAccountInformation

        panel.msSync.isChecked = true
        panel.tieTotalPlayer.setText("3")
        ScreenDriver.saveOnlineUntil(panel, StatusDownload.DOWNLOAD_COMPLETED_DEFAULT)
        AppTestHooks.idleFor(Duration.ofSeconds(6))

        val prefs = TornerexSignPreferences()
        assertTrue(prefs.isSetup && prefs.isOnline && prefs.isMaster && prefs.syncOrSingle)
        assertEquals("3", prefs.totalPlayer)
        // A master stores its own local address, not one typed in.
        assertEquals(DeviceInfoUtils.ipAddressLocal, prefs.ipAddress)
        assertEquals("keyIsDefaultLayout", prefs.campaignOrDefault)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun saveShowsTheErrorOfEachCaseWithAMissingOrWrongField() {
        val screen = setupScreen()
        val panel = screen.binding.vAccountInformation
        ScreenDriver.checkSaveRefusals(panel)

        // With the ZIP, the fields of the role follow.
        ScreenDriver.attachZip(screen, panel, "layout.xml" to "<layout/>".toByteArray())
        // checkSaveRefusals left the panel offline, sync and slave. With a ZIP present no toast
        // shows, and the slave's IP is asked for instead.
        assertEquals(null, ScreenDriver.save(panel))
        assertEquals(ScreenDriver.REQUIRED, panel.tilIpAddress.error)
        // Unchecking slave makes the player a master, whose missing field is the total of players.
        panel.msSlave.isChecked = false
        ScreenDriver.save(panel)
        assertEquals(ScreenDriver.REQUIRED, panel.tilTotalPlayer.error)
        // None of the refused saves marked setup done.
        assertFalse(TornerexSignPreferences().isSetup)

        // A slave given its master's address key by key stores it, and its player connects there.
        panel.msSlave.isChecked = true
        // Typed rather than set, so the text goes through the field's key handling, which dropped
        // the trailing letter in checkSaveRefusals.
        ScreenDriver.type(panel.tieIpAddress, "127.0.0.1")
        panel.tieNumberOfPlayer.setText("2")
        ScreenDriver.save(panel)
        AppTestHooks.idleFor(Duration.ofSeconds(6))
        assertEquals("127.0.0.1", TornerexSignPreferences().ipAddress)
        // Built from the intent the save started, so the player reads the stored slave settings;
        // its sync client's URI host shows the typed master address was used.
        val player = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals("127.0.0.1", player.get().syncClient.mWebSocketClient.uri.host)
        player.pause().stop().destroy()
    }

    @Test
    fun logoutSendsTheTelegramNoticeClearsTheStateAndRestartsTheProcess() {
        // The bot and chat that native-lib's stand-in hands out on this machine.
        System.setProperty("tornerex.telegram.token", "test-bot")
        System.setProperty("tornerex.telegram.room", "-1001")
        val screen = setupScreen()
        // Checked before logout, so the later check that the folder is gone shows logout removed
        // it.
        assertTrue(downloads("Tornerex").exists())

        screen.binding.vAccountInformation.mbAccountInformation.performClick()
        // Logout ends in Runtime.exit, so the dialog click and the looper time that reaches the
        // exit run inside exitStatusOf, which returns the status.
        val exitStatus = ScreenDriver.exitStatusOf {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.mb_exit)!!.performClick()
            AppTestHooks.idleFor(Duration.ofSeconds(2))
        }

        assertEquals(0, exitStatus)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, restart.component?.className)
        // The restart drops the old task instead of stacking the splash on it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val prefs = TornerexSignPreferences()
        assertFalse(prefs.isRegister)
        assertEquals(null, prefs.userData)
        assertFalse(downloads("Tornerex").exists())
        // The notice may reach the stub server only later, so the test polls for it; single() then
        // requires exactly one.
        idleUntil(what = "the Telegram notice") { server.telegramMessages().isNotEmpty() }
        val notice = server.telegramMessages().single()
        assertEquals("-1001", notice["chat_id"])
        assertTrue(notice["text"].toString().contains("player@example.com"))
    }

    @After
    fun finishWorkAndClearTelegramBot() {
        ScreenDriver.finishRunningWork()
        // System properties last for the whole JVM, which later tests share.
        System.clearProperty("tornerex.telegram.token")
        System.clearProperty("tornerex.telegram.room")
    }
}
