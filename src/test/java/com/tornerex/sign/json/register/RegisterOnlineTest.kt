/*
 * The registration screen as a new install reaches it from the splash: Start sends the form to the
 * licence endpoint (the stand-in always refuses) and the refusal is shown; empty required fields
 * show their errors; a custom server takes the request when the cloud switch is off; Generate
 * fills the MAC address; Exit asks first; the offer to install a file explorer, downloaded on YES.
 */
package com.tornerex.sign.json.register

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.widget.TextView
import com.google.android.material.R as MaterialR
import com.tornerex.sign.json.R
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity
import com.tornerex.sign.json.online.utils.widget.dialog.WarningDialog
import com.tornerex.sign.json.setup.ScreenDriver.downloads
import com.tornerex.stub.SignageStubServer
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Every test starts as a new install, so openRegistration reaches this screen. Each entry of
 * server.registrations() is a map whose "fields" are the form values the server received and whose
 * "refused" is the text it answered with.
 */
class RegisterOnlineTest : FromSplashTest() {

    /** The device is on Wi-Fi with this MAC address. */
    @Before
    fun onWifi() {
        // The device's active network is given Wi-Fi transport with internet capability, so the
        // screen finds a Wi-Fi connection before it reads the MAC address.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // The MAC address is read from the Wi-Fi connection info. The tests expect it in the
        // "macaddress" field and in tvMacAddress, and, with its colons removed, in "deviceid".
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setMacAddress(MAC)
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    /**
     * Only the three fields are typed here. The licence field turns its text into upper case as it
     * is set, so "abc-123" reads back as "ABC-123".
     */
    private fun RegisterOnlineActivity.fill(email: String, licence: String, displayName: String) = binding.run {
        tieEmail.setText(email)
        tieLicence.setText(licence)
        tieDisplayName.setText(displayName)
    }

    /** Presses Start; the debounce lets one press through per second. */
    private fun RegisterOnlineActivity.start() {
        // Waiting one second first moves the clock past the debounce window of an earlier press.
        // Without it, a second start in the same test would be dropped.
        idle(Duration.ofSeconds(1))
        binding.mbStart.performClick()
    }

    /**
     * This is Material's snackbar text view. It is null until a snackbar is on screen, so
     * idleUntil can wait for the reply with it.
     */
    private fun RegisterOnlineActivity.snackbarText(): String? =
        findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

    @Test
    fun startSendsTheFormToTheLicenceServerAndShowsItsRefusal() {
        val screen = openRegistration()
        screen.fill(" player@example.com ", "abc-123", " Lobby TV 2 ")
        assertEquals("ABC-123", screen.binding.tieLicence.text.toString())

        screen.start()
        idleUntil { screen.snackbarText() != null }

        // single() fails if Start sent no request or sent more than one.
        val sent = server.registrations().single()
        assertEquals(
            mapOf(
                "deviceid" to MAC.replace(":", ""), "email" to "player@example.com", "license" to "ABC-123",
                "macaddress" to MAC, "display_name" to "Lobby_TV_2", "version" to prefs.versionApp,
            ),
            sent["fields"],
        )
        // The snackbar shows exactly the refusal the server answered with, and a refused licence
        // leaves the device unregistered.
        assertEquals(sent["refused"], screen.snackbarText())
        assertFalse(prefs.isRegister)
    }

    @Test
    fun onATclPanelTheDeviceIdIsThePanelSerial() {
        // The manufacturer and serial are set before the screen opens, so it reads these values
        // when it builds the request.
        ShadowBuild.setManufacturer("TCL")
        ShadowBuild.setSerial("TCL0042")
        val screen = openRegistration()
        screen.fill("player@example.com", "ABC-123", "Lobby")

        screen.start()
        idleUntil { server.registrations().isNotEmpty() }

        // On this manufacturer, "deviceid" carries the serial in place of the colon-free MAC
        // address.
        assertEquals("TCL0042", (server.registrations().single()["fields"] as Map<*, *>)["deviceid"])
    }

    @Test
    fun eachEmptyRequiredFieldShowsItsErrorAndNothingIsSent() {
        val screen = openRegistration()
        // Start is pressed with nothing typed. The cloud switch is on at this point, which is why
        // the server address shows no error.
        screen.start()
        screen.binding.run {
            assertEquals(screen.getString(R.string.hint_error_email), tilEmail.error)
            assertEquals(screen.getString(R.string.hint_error_licence), tilLicence.error)
            assertEquals(screen.getString(R.string.hint_error_display), tilDisplayName.error)
            assertNull(tilServerAddress.error)
        }
        // The toast's view is cast to TextView to read the message shown with the field errors.
        assertEquals("Please fill in all required fields!", (ShadowToast.getLatestToast().view as TextView).text)

        // With the cloud switch off the server address is required too; typing clears the others.
        screen.binding.msCloud.isChecked = false
        // Typing the three fields clears their errors at the next Start, while the empty server
        // address now gets its own error.
        screen.fill("player@example.com", "ABC-123", "Lobby")
        screen.start()
        screen.binding.run {
            assertNull(tilEmail.error)
            assertNull(tilLicence.error)
            assertNull(tilDisplayName.error)
            assertEquals(screen.getString(R.string.hint_error_server_address), tilServerAddress.error)
        }
        // One more second passes, so a request started by either press would have reached the
        // server before the list is checked.
        idle(Duration.ofSeconds(1))
        assertTrue(server.registrations().isEmpty())
    }

    @Test
    fun withTheCloudSwitchOffTheRequestGoesToTheServerTyped() {
        // A second server is started on port 0, which takes a free port, and serves the same
        // content. The finally block stops it even when an assertion fails.
        val other = SignageStubServer(content, 0).start()
        try {
            val screen = openRegistration()
            screen.binding.msCloud.isChecked = false
            // The typed base URL is the one the request goes to, and the screen stores it as
            // dynamicBaseUrl.
            screen.binding.tieServerAddress.setText(other.baseUrl())
            screen.fill("player@example.com", "ABC-123", "Lobby")

            screen.start()
            idleUntil { screen.snackbarText() != null }

            assertEquals(other.registrations().single()["refused"], screen.snackbarText())
            // The default server receives nothing when the cloud switch is off.
            assertTrue(server.registrations().isEmpty())
            assertEquals(other.baseUrl(), prefs.dynamicBaseUrl)
        } finally {
            other.stop()
        }
    }

    @Test
    fun generateFillsTheMacAddress() {
        val screen = openRegistration()

        // Generate reads the address set on the Wi-Fi connection info in onWifi.
        screen.binding.mbGenerate.performClick()

        assertEquals(MAC, screen.binding.tvMacAddress.text.toString())
    }

    @Test
    fun exitAsksAndClosesOnlyWhenConfirmed() {
        val screen = openRegistration()
        // Exit shows a WarningDialog fragment. Idling 100 ms lets the fragment transaction commit
        // so the tag lookup finds it, and idling again lets the answer take effect. Primary is YES
        // and secondary is NO.
        fun answer(yes: Boolean) {
            screen.binding.mbExit.performClick()
            idle(Duration.ofMillis(100))
            val dialog = screen.supportFragmentManager.findFragmentByTag("WarningDialog") as WarningDialog
            (if (yes) dialog.binding.btnPrimary else dialog.binding.btnSecondary).performClick()
            idle(Duration.ofMillis(100))
        }

        // NO leaves the screen open, while YES finishes it.
        answer(yes = false)
        assertFalse(screen.isFinishing)
        answer(yes = true)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun fileExplorerIsOfferedOnlyWhenMissingAndYesDownloadsIt() {
        // The Remote Config value gives the download URL. The last assertion expects the saved
        // file to match the APK under content's media directory.
        File(content, "remote_config.json").writeText("""{"remote_version": {"apkEsFiles": "{server}/files/esfiles.apk"}}""")
        // No file explorer is installed, so opening the screen shows the offer as an AlertDialog.
        openRegistration()
        val offer = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.label_desc_esfiles_not_installed), shadowOf(offer).message)
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The test waits for the app to start an ACTION_VIEW intent and takes that as the end of
        // the download, before it checks the saved bytes.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertFalse(offer.isShowing)
        assertArrayEquals(File(content, "media/esfiles.apk").readBytes(), downloads("TornerexConfig/UPDATE/EsFiles.apk").readBytes())

        // Resetting forgets the first dialog, so the null check below only sees a dialog from the
        // second opening.
        ShadowAlertDialog.reset()
        // With the explorer's package installed, the screen no longer finds it missing and offers
        // nothing.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.estrongs.android.pop" })
        openRegistration()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    private companion object {
        const val MAC = "A4:5E:60:01:02:03"
    }
}
