/*
 * ScheduleActivity, opened from an intent with this device's hardware key as the system
 * would, lists the schedule the stub server computes from its content folder for that key, and a
 * tapped layout is fetched (XML and media) and saved where StorageUtils keeps them.
 */
package com.tornerex.sign.json.unopened

import android.content.Intent
import android.os.Environment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornerex.sign.json.R
import com.tornerex.sign.json.online.ui.schedule.ScheduleActivity
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class ScheduleActivityTest : AppTest() {

    private val tornerexDir: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Tornerex")

    /** Opens the screen for this device's hardware key, as an intent would. */
    private fun open(): ScheduleActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ScheduleActivity::class.java).putExtra(ScheduleActivity.KEY_HARDWARE_DATA, "HK1")
        return Robolectric.buildActivity(ScheduleActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsTheScheduleAndSavesTheTappedLayoutWithItsMedia() {
        // The server serves this display to its own key only.
        File(content, "display.json").let { it.writeText(JSONObject(it.readText()).put("hardwareKey", "HK1").toString()) }
        File(content, "schedule.json").writeText(
            """[{"id": 4, "title": "Summer sale", "layouts": [{"layoutId": 12, "layout": "Sale wall"}]}]""",
        )
        val activity = open()
        val list = activity.requireViewById<RecyclerView>(R.id.rv_schedule)

        AppTestHooks.idleUntil(seconds = 15) { list.findViewHolderForAdapterPosition(0) != null }
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Summer sale", header.requireViewById<TextView>(R.id.tv_title).text.toString())
        val layouts = header.requireViewById<RecyclerView>(R.id.rv_layout)
        AppTestHooks.idleUntil(seconds = 15) { layouts.findViewHolderForAdapterPosition(0) != null }
        val row = layouts.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sale wall", row.requireViewById<TextView>(R.id.tv_title).text.toString())

        row.performClick()

        val xml = File(tornerexDir, "layout.xml")
        val mapping = File(tornerexDir, "mapping.json")
        AppTestHooks.idleUntil(seconds = 15) { xml.exists() && mapping.exists() }
        assertTrue(xml.readText().contains("id=\"r12a\""))
        val media = JSONArray(mapping.readText())
        assertEquals(listOf("2.png", "3.png"), (0 until media.length()).map { media.getJSONObject(it).getString("name") }.sorted())
    }

    @Test
    fun aScheduleTheServerRefusesShowsItsReasonAndListsNothing() {
        File(content, "schedule.json").writeText("""[{"id": 4, "title": "Summer sale", "layouts": [99]}]""")
        val activity = open()

        AppTestHooks.idleUntil(seconds = 15) { ShadowToast.getTextOfLatestToast()?.contains("99") == true }
        assertEquals(0, activity.requireViewById<RecyclerView>(R.id.rv_schedule).adapter?.itemCount ?: 0)
    }
}
