/*
 * AdvancedSettingDialog, shown on an activity, fills its fields from the stored settings;
 * turning sync off wipes the stored master and slave values, and Save then takes the online single
 * case (the dialog routes, it does not write the fields itself).
 */
package com.tornerex.sign.json.unopened

import androidx.appcompat.app.AppCompatActivity
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.ui.advancedsetting.AdvancedSettingDialog
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class AdvancedSettingDialogTest : AppTest() {

    @Test
    fun showsTheStoredSyncSetupAndSyncOffWipesItBeforeSavingAsOnlineSingle() {
        val prefs = TornerexSignPreferences()
        prefs.setOnline(true)
        prefs.setSyncOrSingle(true)
        prefs.setMaster(true)
        prefs.setTotalPlayer("3")
        prefs.setIpAddress("192.168.5.20")
        prefs.setPlayerPort("9001")
        prefs.setPlayerIndex("2")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = AdvancedSettingDialog()

        dialog.show(host.supportFragmentManager, "advanced")
        AppTestHooks.idleUntil(seconds = 15) { dialog.isResumed }
        // It takes the width of the settings screen's dialogs, so its texts read in full.
        assertTrue(dialog.requireDialog().window!!.decorView.width >= host.resources.displayMetrics.widthPixels * 0.9)

        with(dialog.binding) {
            assertTrue(msOnline.isChecked && msSync.isChecked)
            assertEquals("3", tieTotalPlayer.text.toString())
            assertEquals("192.168.5.20", tieIpAddress.text.toString())
            assertEquals("2", tieNumberOfPlayer.text.toString())

            msSync.performClick()
            assertEquals(listOf("", "", "", ""), listOf(prefs.getTotalPlayer(), prefs.getIpAddress(), prefs.getPlayerPort(), prefs.getPlayerIndex()))

            mbSaveSetting.performClick()
            assertEquals("Online ", ShadowToast.getTextOfLatestToast())
        }
    }
}
