/*
 * PlayerActivity, opened from an intent, builds its screen from the layout XML it ships
 * (res/xml/layoutexample, media names from res/raw/mappingexample): one ImageView for each image or
 * video media, placed at its region's top and left, showing the bundled placeholder image. Its RSS feed URL is a fixed placeholder host
 * that cannot be reached, so the feed is not read and its JSON is not written; the screen stays.
 */
package com.tornerex.sign.json.unopened

import android.content.Intent
import android.os.Environment
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.tornerex.sign.json.online.ui.player.PlayerActivity
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class PlayerActivityTest : AppTest() {

    @Test
    fun placesEachImageAndVideoOfItsLayoutAtItsRegionAndOutlivesAnUnreachableFeed() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(app, PlayerActivity::class.java))
            .setup().get()

        val screen = activity.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ConstraintLayout
        val images = screen.children.filterIsInstance<ImageView>().toList()
        val placed = images.map {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin to params.marginStart
        }
        assertEquals(listOf(0 to 0, 540 to 960), placed)
        // Each shows the bundled placeholder image.
        AppTestHooks.idleUntil(seconds = 15) { images.all { it.drawable != null } }
        val feedJson = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/Signage/library_rss/exampleRssToJson.json",
        )
        assertFalse(feedJson.exists())
    }
}
