/*
 * The launcher (player.activity.SplashScreenActivity): what it does at each start (default layout,
 * app version, feature flags, Remote Config values, the all-files permission, the config file) and
 * where it routes on each stored state. Tests of the routes behind the licence begin behind it
 * with seedRegistered().
 */
package com.tornerex.sign.json.register

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import android.provider.Settings
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.domain.model.FeatureFlag
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity
import com.tornerex.sign.json.online.ui.setup.SetupActivity
import com.tornerex.sign.json.online.utils.config.ConfigUtils
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData
import com.tornerex.sign.json.online.utils.download.StatusDownload
import com.tornerex.sign.json.player.activity.MainActivity
import com.tornerex.sign.json.player.helper.FunctionLibrary
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * Feature flags live in FeatureFlag's shared state, so clearFeatureFlags resets them after each
 * test to keep one test's flags out of the next.
 */
class SplashScreenTest : FromSplashTest() {

    @After
    fun clearFeatureFlags() = FeatureFlag.applyFeatures(null)

    @Test
    fun newInstallOpensRegistrationWhenTheFiveSecondsAreUp() {
        // Four seconds in, nothing has been started. Two more seconds pass the five-second timer,
        // and only then is the registration screen started and the splash finished.
        val splash = startLauncher()

        idle(Duration.ofSeconds(4))
        assertNull(shadowOf(app).nextStartedActivity)
        idle(Duration.ofSeconds(2))

        assertEquals(RegisterOnlineActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun bundledDefaultLayoutIsUnpackedWhereThePlayerReadsItWithoutReplacingDownloadedFiles() {
        // mapping.json is written first, so the default layout must be unpacked next to it without
        // overwriting it.
        val player = FunctionLibrary(app)
        player.realPath("Tornerex").mkdirs()
        player.realPath("Tornerex/mapping.json").writeText("[downloaded]")

        startLauncher()

        // No idling follows startLauncher, so the layout is unpacked during the start itself.
        assertTrue(player.realPath("Tornerex/layout.xml").readText().contains("<layout "))
        assertEquals("[downloaded]", player.realPath("Tornerex/mapping.json").readText())
    }

    @Test
    fun appVersionIsRecorded() {
        startLauncher()

        // The stored version is the versionName the package manager reports for this package.
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, prefs.versionApp)
    }

    @Test
    fun storedFeatureFlagsAreApplied() {
        // The flags are stored as one comma-and-space separated string. Each name becomes a key
        // mapped to true. commit() writes it synchronously, before the splash reads it.
        app.getSharedPreferences(TornerexSignPreferences.PREF_NAME, 0).edit()
            .putString(TornerexSignPreferences.KEY_FEATURE_FLAG, "FLAG_IS_DAHUA, FLAG_IS_POP").commit()

        startLauncher()

        assertEquals(mapOf("FLAG_IS_DAHUA" to true, "FLAG_IS_POP" to true), FeatureFlag.featureMap)
    }

    @Test
    fun remoteConfigValuesAreStored() {
        // Values an earlier start stored; Remote Config now holds only is_telegram_bot.
        prefs.isTornerexConfig = true
        // Remote Config now holds only is_telegram_bot. Keys it no longer holds are expected to go
        // back to their defaults rather than keep the values stored earlier.
        File(content, "remote_config.json").writeText("""{"is_telegram_bot": true}""")

        startLauncher()
        // Remote Config is applied in the background, so the test waits until its one value has
        // reached the preferences.
        idleUntil { prefs.isTelegramBot }

        // urlSpeedTest takes its default, and isTornerexConfig returns to false although it was
        // true before the start.
        assertEquals("https://www.speedtest.net/", prefs.urlSpeedTest)
        assertFalse(prefs.isTornerexConfig)
    }

    @Test
    fun withoutAllFilesAccessTheSplashOpensItsSettingsScreenAndGoesOnOnReturn() {
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // MODE_ERRORED for this uid and package means the all-files permission is not granted when
        // the splash starts.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        // The device's Settings app has the all-files access screen.
        addSettingsScreen("AllFilesAccess", Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)

        val splash = startLauncher()
        // The splash asks with a request for a result, and the intent it sent carries the settings
        // action.
        val asked = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.action)
        // The settings intent is cleared, so a later nextStartedActivity only sees screens the
        // splash routes to. Even six seconds later, past the timer, nothing is opened while it
        // waits.
        shadowOf(app).clearNextStartedActivities()
        idle(Duration.ofSeconds(6))
        assertNull(shadowOf(app).nextStartedActivity)

        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // Result code 0 is delivered after the grant, and the splash still goes on. It acts on the
        // permission it finds, not on the result code.
        shadowOf(splash).receiveResult(asked.intent, 0, null)
        idle(Duration.ofSeconds(6))

        assertEquals(RegisterOnlineActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun withBothAccessesMissingTheTwoSettingsScreensReturnAndTheNextScreenOpensOnce() {
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        ShadowSettings.setCanDrawOverlays(false)
        addSettingsScreen("AllFilesAccess", Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        addSettingsScreen("Overlay", Settings.ACTION_MANAGE_OVERLAY_PERMISSION)

        val splash = startLauncher()
        // Each missing access gets its own settings request, and both are taken in the order they
        // were made.
        val asked = listOf(shadowOf(splash).nextStartedActivityForResult, shadowOf(splash).nextStartedActivityForResult)
        shadowOf(app).clearNextStartedActivities()
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        ShadowSettings.setCanDrawOverlays(true)
        // Both results come back after both grants. Only one registration screen follows, which
        // the second, null nextStartedActivity proves.
        asked.forEach { shadowOf(splash).receiveResult(it.intent, 0, null) }
        idle(Duration.ofSeconds(6))

        assertEquals(RegisterOnlineActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** A screen of the device's Settings app that answers the action for this package. */
    private fun addSettingsScreen(name: String, action: String) {
        // The component stands for a screen of the Settings app, added so the splash's intent has
        // an activity to resolve to.
        val settings = ComponentName("com.android.settings", "com.android.settings.$name")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        // The filter needs the default category and the "package" data scheme, so an intent with
        // this action and a package URI for the app matches it.
        shadowOf(app.packageManager).addIntentFilterForActivity(
            settings,
            IntentFilter(action).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("package")
            },
        )
    }

    @Test
    fun registeredDeviceGoesToSetupAndOnceSetUpToThePlayerWithNoDownloadInProgress() {
        // seedRegistered returns the preferences it stored. A registered device that was never set
        // up is routed to Setup.
        seedRegistered()
        assertEquals(SetupActivity::class.java.name, launch().component?.className)

        // A download status left as failed by an earlier run is reset when the splash routes a
        // set-up device to the player.
        prefs.setup = true
        DownloadStatusLiveData.value = StatusDownload.DOWNLOAD_FAILED
        assertEquals(MainActivity::class.java.name, launch().component?.className)
        assertEquals(StatusDownload.NO_DOWNLOAD_IN_PROGRESS, DownloadStatusLiveData.value)
    }

    @Test
    fun configFileWrittenBySettingsIsRestoredIntoPreferencesOnTheNextStart() {
        // These values are written to the config file by saveToFileConfig, and the restore must
        // bring them back.
        seedRegistered().apply {
            layoutId = 12
            displayId = 7
            dynamicBaseUrl = server.baseUrl()
        }
        ConfigUtils.saveToFileConfig(isOnline = true, isUsbMode = false, tempOnline = true)
        // A reinstall: the app's own data is gone, the file in Download/ stays.
        app.getSharedPreferences(TornerexSignPreferences.PREF_NAME, 0).edit().clear().commit()

        assertEquals(SetupActivity::class.java.name, launch().component?.className)
        with(prefs) {
            assertTrue(isRegister)
            assertEquals("HK1", hardwareKey)
            assertEquals("Lobby screen", displayName)
            assertEquals("player@example.com", userData.result.email)
            assertEquals(12, layoutId)
            assertEquals(7, displayId)
            assertEquals(server.baseUrl(), dynamicBaseUrl)
            assertTrue(isOnline)
            assertTrue(tempOnline)
        }

        // On a plain restart the file leaves the campaign-or-default choice as stored.
        prefs.campaignOrDefault = "keyIsCampaignLayout"
        // A second start restores from the file again but must leave the stored campaignOrDefault
        // choice alone.
        launch()
        assertEquals("keyIsCampaignLayout", prefs.campaignOrDefault)
    }
}
