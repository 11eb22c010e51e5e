/*
 * The first commit's licence registration (helper/DialogLibrary → service/ServiceController
 * → ApiAdapter → lic7/syncdroid on the stub server) reaches the licence stand-in and is refused: the
 * dialog stays, the refusal is shown, and the old session's registered flag stays unset.
 */
package com.tornerex.sign.json.legacy

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.tornerex.sign.json.R
import com.tornerex.sign.json.helper.DialogLibrary
import com.tornerex.sign.json.player.managements.SessionManager
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class OldLicenceRegistrationTest : AppTest() {

    @Test
    fun registrationThroughTheOldDialogIsRefusedByTheLicenceServer() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DialogLibrary(host, host.layoutInflater).dialogRegisterTemplate()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<TextInputEditText>(R.id.txt_email).setText("player@example.com")
        dialog.requireViewById<TextInputEditText>(R.id.txt_license).setText("LIC-42")

        // The template picker's result never reaches the dialog (template1 is set nowhere), so the
        // button stays disabled; its click listener is run as a click would run it.
        dialog.requireViewById<Button>(R.id.btn_register).performClick()

        AppTestHooks.idleUntil(seconds = 15) { ShadowToast.getTextOfLatestToast() == "Gagal Register" }
        val fields = server.registrations().single()["fields"] as Map<*, *>
        assertEquals("player@example.com", fields["email"])
        assertEquals("LIC-42", fields["license"])
        assertTrue(dialog.isShowing)
        assertFalse(host.isFinishing)
        assertFalse(SessionManager(host).isRegisterTemplate)
    }
}
