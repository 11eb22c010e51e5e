/*
 * The player (player.activity.MainActivity) from the program's own start: a registered device
 * (seedRegistered) with its setup saved polls the stub server through the app's schedule worker,
 * which leaves the content under Download/Tornerex; the launcher (splash) then routes to the
 * player. Screens are drawn into bitmaps with native graphics and saved under
 * target/player-screens/. WebViews draw nothing under Robolectric, so what they were given to
 * load is checked instead.
 */
package com.tornerex.sign.json.player

import android.app.ActivityManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AnalogClock
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import android.widget.VideoView
import android.widget.ViewFlipper
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.signature.ObjectKey
import com.tornerex.sign.json.online.data.local.database.ProofOfPlayDB
import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity
import com.tornerex.sign.json.online.ui.setting.SettingActivity
import com.tornerex.sign.json.online.worker.utils.TornerexWorkManager
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils
import com.tornerex.sign.json.player.activity.MainActivity
import com.tornerex.sign.json.player.activity.SplashScreenActivity
import com.tornerex.sign.json.player.helper.widget.CustomWebView
import com.tornerex.sign.json.player.helper.widget.FullScreenVideoView
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics make decor.draw produce real pixels for the colour checks. The qualifiers give a
 * 1280x720 screen at mdpi, where one dp is one pixel. The 1920x1080 layouts therefore scale by
 * 2/3: a region spanning 0–810 covers pixels 0–540, and one spanning 810–1080 covers 540–720.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class PlayerTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned only at the end of startPlayer. That method can fail earlier, on its route
     * assertion, so closePlayer checks isInitialized first.
     */
    private lateinit var playerController: ActivityController<MainActivity>
    private val player get() = playerController.get()

    /** A validated network, which the schedule worker's CONNECTED constraint waits for. */
    @Before
    fun networkUp() = AppTestHooks.connectNetwork()

    /** The player observes app-wide download status, so it must not outlive its test. */
    @After
    fun closePlayer() {
        // Pause, stop and destroy run in lifecycle order so the activity ends the way a real one
        // does.
        if (::playerController.isInitialized) playerController.pause().stop().destroy()
    }

    @Test
    fun defaultLayoutShowsImageAndMarqueeThenAdvances() {
        File(content, "schedule.json").delete()
        // Each image lasts 2 seconds, so advance(2) moves the top region from image 1 to image 2.
        // The text region lies at y 540–720 after scaling, which is why the check below reads
        // y=630.
        layout(5, region(0, 0, 1920, 810, image(1, 2), image(2, 2)),
            region(0, 810, 1920, 270, text("marqueeLeft", "#c03030", "Welcome to the lobby")))
        startPlayer(campaign = false)

        val first = screenshot("default-first")
        assertColor(0x1e5aa8, first.getPixel(640, 60))   // image 1 (blue) at the top
        assertColor(0xc03030, first.getPixel(640, 630))  // the text region's background below
        // The marquee region is second in layout order, hence index 1. single() also asserts that
        // the region holds exactly one WebView.
        val marquee = shadowOf(webViews(1).single()).lastLoadDataWithBaseURL.data
        assertTrue(marquee, marquee.contains("<marquee") && marquee.contains("Welcome to the lobby"))

        advance(2)
        assertColor(0x2e8b57, screenshot("default-second").getPixel(640, 60)) // image 2 (green)
    }

    @Test
    fun campaignShowsClockAndDatasetAlternatesLayoutsAndRecordsProofOfPlay() {
        // Campaign 4 plays layouts 12 and 13 in turn. Its id is the scheduleId checked on the
        // proof-of-play rows.
        File(content, "schedule.json").writeText("""[{"id": 4, "title": "Menu", "layouts": [12, 13]}]""")
        // Both regions of layout 12 last 3 seconds, so advance(3) moves on to layout 13. Layout
        // 13's one image lasts 2 seconds, so a further advance(2) wraps back to 12.
        layout(12, region(0, 0, 960, 1080, clock(2, 3)), region(960, 0, 960, 1080, dataset(3)))
        layout(13, region(0, 0, 1920, 1080, image(2, 2)))
        startPlayer(campaign = true)

        assertEquals(12, player.currentLayoutId)
        val clockScreen = screenshot("campaign-clock-dataset")
        // The left region spans 0–960 of the layout, which is 0–640 on screen. More than 500
        // pixels near the clock's #00ff00 text colour count as drawn digits.
        assertTrue(countColor(clockScreen, 0, 0, 640, 720, 0x00ff00) > 500) // the clock's digits
        val table = shadowOf(webViews(1).single()).lastLoadDataWithBaseURL.data
        assertTrue(table, table.contains("<table") && table.contains("Alice") && table.contains("Room"))

        advance(3)
        assertEquals(13, player.currentLayoutId)
        assertColor(0x2e8b57, screenshot("campaign-image").getPixel(640, 40))
        advance(2)
        assertEquals(12, player.currentLayoutId)

        // Each item shown leaves a proof-of-play row, with the schedule and layout it played in.
        val rows = popRows()
        // A non-empty end shows that the clock's play was closed, not only started.
        assertTrue(rows.toString(), rows.any { it.layoutId == 12 && it.tag == "clock" && it.scheduleId == 4 && it.end.isNotEmpty() })
        assertTrue(rows.toString(), rows.any { it.layoutId == 13 && it.mediaId == 2 && it.tag == "image" })
    }

    @Test
    fun layoutNamingAMissingMediaFileSkipsIt() {
        File(content, "schedule.json").delete()
        // The image with file id 9 has no file in the content folder. Position 0 is followed by
        // position 2, so index 1 was passed over.
        layout(5, region(0, 0, 1920, 1080, image(1, 2), image(9, 2), image(2, 2)))
        startPlayer(campaign = false)

        // single() asserts the layout has exactly one region's position in the map.
        assertEquals(0, player.curPosMap.values.single())
        advance(2)
        assertEquals(2, player.curPosMap.values.single())
        assertColor(0x2e8b57, screenshot("missing-skipped").getPixel(640, 40))
    }

    @Test
    fun aLayoutDownloadedWhilePlayingReplacesTheOneOnScreen() {
        File(content, "schedule.json").delete()
        // A 30-second image never advances during this test, so any change on screen comes from
        // the reload.
        layout(5, region(0, 0, 1920, 1080, image(1, 30)))
        startPlayer(campaign = false)
        // One playlist per region: one now, two after the new layout is polled.
        assertEquals(1, player.multiplePlayLists.size)

        layout(5, region(0, 0, 960, 1080, image(2, 30)), region(960, 0, 960, 1080, clock(2, 30)))
        // The rewritten file gets a modification time two minutes ahead, so it is later than the
        // timestamp of the first version.
        File(content, "layouts/5.xml").setLastModified(System.currentTimeMillis() + 120_000)
        pollSchedule()
        assertEquals(2, player.multiplePlayLists.size)
        // The point (320,200) lies in the new left region, which spans 0–960 of the layout and
        // 0–640 on screen.
        assertColor(0x2e8b57, screenshot("reloaded").getPixel(320, 200))
    }

    @Test
    fun eachMediaTypeRendersItsView() {
        File(content, "schedule.json").delete()
        // 2048 bytes cycling through 0–255. This is not a playable video; the test checks only
        // which view each video region gets.
        File(content, "media/4.mp4").writeBytes(ByteArray(2048) { it.toByte() })
        // The indices passed to views() and webViews() below follow this order, 0 through 12.
        // Regions 11 and 12 sit over the top-left corner.
        layout(5,
            region(0, 0, 480, 270, image(1, 10)),
            region(480, 0, 480, 270, video(4, "stretch")),
            region(960, 0, 480, 270, video(4, "")),
            region(1440, 0, 480, 270, text("none", "#000000", "Plain words")),
            region(0, 270, 480, 270, text("none", "#000000", "[Clock]")),
            region(480, 270, 480, 270, """<media id="61" type="webpage" duration="10" useDuration="1"><options><uri>https%3A%2F%2Fexample.org%2Fmenu</uri></options></media>"""),
            region(960, 270, 480, 270, clock(1, 10)),
            region(1440, 270, 480, 270, clock(2, 10)),
            region(0, 540, 960, 270, dataset(3)),
            region(960, 540, 960, 270, """<media id="62" type="ticker" duration="10" useDuration="1"><options><uri>news.xml</uri><effect>scrollHorz</effect><speed>5</speed><templateId>title-only</templateId><numItems>2</numItems></options></media>"""),
            region(0, 810, 1920, 270, """<media id="63" type="embedded" duration="10" useDuration="1"><options><embedHtml><![CDATA[<iframe src="https://www.youtube.com/embed/abcdefghijk"></iframe>]]></embedHtml></options></media>"""),
            region(0, 0, 240, 135, text("none", "#000000", "[Date]")),
            region(240, 0, 240, 135, """<media id="134" type="clock" duration="10" useDuration="1"><options><clockTypeId>2</clockTypeId></options>""" +
                """<raw><format><![CDATA[<p style="background-color: #101010;"><span style="font-size:120px;color: rgb(0, 255, 0);">[HH:mm]</span></p>]]></format></raw></media>"""),
        )
        startPlayer(campaign = false)
        screenshot("media-types")

        assertTrue(views(0).any { it is ImageView })
        assertTrue(views(1).any { it is FullScreenVideoView })
        // A "stretch" scale type gives the full-screen subclass, and an empty one gives a plain
        // VideoView.
        assertTrue(views(2).any { it is VideoView && it !is FullScreenVideoView })
        assertTrue(shadowOf(webViews(3).single()).lastLoadDataWithBaseURL.data.contains("Plain words"))
        // The "[Clock]" text is rendered as a TextClock rather than as web text.
        assertEquals(1, views(4).count { it is TextClock })
        // The URI is URL-encoded in the XML, and the WebView was given it decoded.
        assertEquals("https://example.org/menu", shadowOf(webViews(5).single()).lastLoadedUrl)
        assertEquals(1, views(6).count { it is AnalogClock })
        assertEquals(1, views(7).count { it is TextClock })
        assertTrue(views(8).any { it is CustomWebView && shadowOf(it).lastLoadDataWithBaseURL.data.contains("Alice") })
        assertTrue(views(9).any { it is ViewFlipper } && views(9).any { it is TextView && it.text == "The cafeteria opens at 7:00" })
        assertTrue(shadowOf(webViews(10).single()).lastLoadDataWithBaseURL.data.contains("abcdefghijk"))
        // The date shows as a date on a 12-hour device too, and an outer background colour leaves
        // the clock's rgb() text colour alone.
        val date = views(11).filterIsInstance<TextClock>().single().text.toString()
        // The date must read as two digits, two digits and four digits separated by slashes, for
        // example 01/03/2026.
        assertTrue(date, date.matches(Regex("\\d{2}/\\d{2}/\\d{4}")))
        // 0xff00ff00 is opaque rgb(0, 255, 0), the colour set inside the clock's format.
        assertEquals(0xff00ff00.toInt(), views(12).filterIsInstance<TextClock>().single().currentTextColor)
    }

    @Test
    fun menuKeyOpensSettingsWhoseCloseReturnsToOnePlayer() {
        startPlayer(campaign = false)
        // The menu key finishes the player. nextStartedActivity then hands over the settings
        // intent it queued, and calling it again consumes that intent.
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        assertTrue(player.isFinishing)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        settings.binding.vAccountInformation.mbClose.performClick()
        assertTrue(settings.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The queue is empty after one MainActivity start, so closing settings started exactly one
        // player.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aScreenshotTheServerAsksForIsTakenOfThePlayerAndUploaded() {
        File(content, "schedule.json").delete()
        layout(5, region(0, 0, 1920, 1080, image(1, 30)))
        startPlayer(campaign = false)

        // The request reaches the app in the next poll's reply, which pollSchedule runs. The
        // upload after that is asynchronous, hence the wait.
        server.requestScreenshot()
        pollSchedule()
        AppTestHooks.idleUntil(what = "the screenshot upload") { server.screenshots().isNotEmpty() }
        val png = (server.screenshots().single()["file"] as File).readBytes() // under received/
        assertColor(0x1e5aa8, BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(640, 60)) // the player's image 1
    }

    @Test
    fun aLowMemoryCleanRunClearsGlidesMemoryCache() {
        // The cache holds 8 MiB (8 shl 20 = 8,388,608 bytes). Glide.init installs it so the test
        // keeps a handle on the cache the app uses.
        val cache = LruResourceCache(8L shl 20)
        Glide.init(app, GlideBuilder().setMemoryCache(cache))
        startPlayer(campaign = false)
        // A 64x64 ARGB bitmap is 16,384 bytes, which makes currentSize non-zero before the clean
        // runs.
        cache.put(ObjectKey("image shown earlier"), BitmapResource(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), Glide.get(app).bitmapPool))
        assertTrue(cache.currentSize > 0)

        // The activity manager now reports low memory, which the clean is expected to act on by
        // emptying the cache.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply { lowMemory = true })
        WorkManagerUtils.enqueueClearMemoryWorker(app, false)
        AppTestHooks.idleUntil(what = "the memory clean") { cache.currentSize == 0L }
    }

    /**
     * The region id comes from the left and top values, for example "r960-0".
     */
    private fun region(left: Int, top: Int, width: Int, height: Int, vararg media: String) =
        """<region id="r$left-$top" width="$width" height="$height" top="$top" left="$left">${media.joinToString("")}</region>"""

    /**
     * The media id is 100 plus the file id, so the image with file id 9 gets 109.
     */
    private fun image(fileId: Int, seconds: Int) =
        """<media id="${100 + fileId}" type="image" duration="$seconds" useDuration="1" fileId="$fileId"><options/></media>"""

    /**
     * The id grows with the scale type's length: "stretch" gives 117 and "" gives 110, so the two
     * videos differ.
     */
    private fun video(fileId: Int, scaleType: String) =
        """<media id="${110 + scaleType.length}" type="video" duration="10" useDuration="1" fileId="$fileId"><options><scaleType>$scaleType</scaleType></options></media>"""

    /**
     * The id is 120 plus the text's length, so "[Date]" gets 126.
     */
    private fun text(effect: String, background: String, words: String) =
        """<media id="${120 + words.length}" type="text" duration="30" useDuration="1"><options><backgroundColor>$background</backgroundColor><effect>$effect</effect><speed>4</speed></options>""" +
            """<raw><text><![CDATA[<p><span style="font-size:48px;color:#ffffff;">$words</span></p>]]></text></raw></media>"""

    /**
     * The id is 130 plus the clock type: 131 or 132. The green text colour here is what countColor
     * looks for.
     */
    private fun clock(type: Int, seconds: Int) =
        """<media id="${130 + type}" type="clock" duration="$seconds" useDuration="1"><options><clockTypeId>$type</clockTypeId></options>""" +
            """<raw><format><![CDATA[<span style="font-size:120px;color:#00ff00;">[HH:mm]</span>]]></format></raw></media>"""

    private fun dataset(seconds: Int) =
        """<media id="140" type="datasetview" duration="$seconds" useDuration="1"><options><dataSetId>3</dataSetId><columns>1,2</columns><showHeadings>1</showHeadings></options>""" +
            """<raw><styleSheet><![CDATA[table{color:#ffffff;}]]></styleSheet></raw></media>"""

    private fun layout(id: Int, vararg regions: String) {
        // Each call overwrites the file, which the reload test relies on to replace layout 5.
        File(content, "layouts/$id.xml").writeText("""<layout width="1920" height="1080" bgcolor="#101010">${regions.joinToString("")}</layout>""")
    }

    /** Setup's saved state, one poll of the schedule, then the launcher's route to the player. */
    private fun startPlayer(campaign: Boolean) {
        val prefs = seedRegistered()
        prefs.online = true
        prefs.setup = true
        // The saved choice decides whether the player runs the campaign layouts or only the
        // default layout.
        prefs.setCampaignOrDefault(if (campaign) "keyIsCampaignLayout" else "keyIsDefaultLayout")
        // The poll runs before the launcher, so the content is on disk when the player starts.
        pollSchedule()

        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Runs the main-looper tasks due within the next six seconds of shadow time. By then the
        // launcher must have started its next activity, which the assertion checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The player is built from the launcher's own intent, so whatever extras the route set
        // reach it.
        playerController = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
    }

    /**
     * One run of the app's schedule worker, started as setup and settings start it. The run ends
     * by queueing the next poll a minute on, timed by WorkManager's wall clock, so tests start
     * each poll they need themselves.
     */
    private fun pollSchedule() {
        TornerexWorkManager.scheduleApiTask(app)
        val workManager = WorkManager.getInstance(app)
        // A unique work name maps to one entry, which single() asserts.
        val poll = workManager.getWorkInfosForUniqueWork(TornerexWorkManager.WORK_REQUEST_TAG).get().single().id
        val deadline = System.currentTimeMillis() + 60_000
        // The loop ends when the run finishes. It also ends if the work info or its state comes
        // back null, since null is not equal to false. The main looper is idled for work the run
        // posts to it, and the sleep lets the worker threads progress within a real-time minute.
        while (workManager.getWorkInfoById(poll).get()?.state?.isFinished == false) {
            assertTrue("schedule worker still running", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        settle()
    }

    /** The player's clock moves on; background decoders (Glide) then hand their results over. */
    private fun advance(seconds: Long) {
        // idleFor moves the shadow clock forward, firing the player's timed switches that fall
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        settle()
    }

    /**
     * Repeats until every ImageView holds a BitmapDrawable or 10 real seconds pass. A timeout does
     * not fail the test. Before the player exists, the image list is empty, so one pass is made.
     */
    private fun settle() {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            val images = if (::playerController.isInitialized) all(player.mainLayout).filterIsInstance<ImageView>() else emptyList()
        } while (images.any { it.drawable !is BitmapDrawable } && System.currentTimeMillis() < deadline)
    }

    private fun screenshot(name: String): Bitmap {
        val decor = player.window.decorView
        // The bitmap matches the decor view's size, 1280x720 under the configured qualifiers.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the test's working directory.
        val file = File("target/player-screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    /**
     * Each RGB channel must be within 7 of the expected value, and alpha is ignored. For 0x1e5aa8
     * the red channel is 30, so a pixel with red 36 passes and one with red 38 fails.
     */
    private fun near(rgb: Int, pixel: Int) =
        Math.abs(Color.red(pixel) - (rgb shr 16 and 0xff)) < 8 &&
            Math.abs(Color.green(pixel) - (rgb shr 8 and 0xff)) < 8 &&
            Math.abs(Color.blue(pixel) - (rgb and 0xff)) < 8

    private fun assertColor(rgb: Int, pixel: Int) =
        assertTrue("expected #%06x, got #%08x".format(rgb, pixel), near(rgb, pixel))

    /**
     * Counts matching pixels in the rectangle, row by row, with the same tolerance as near.
     */
    private fun countColor(bitmap: Bitmap, x: Int, y: Int, width: Int, height: Int, rgb: Int) =
        (y until y + height).sumOf { row -> (x until x + width).count { near(rgb, bitmap.getPixel(it, row)) } }

    /**
     * Depth-first and in child order, with the view itself first.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Every view inside region index (in layout order). */
    private fun views(index: Int) = all(player.multiplePlayLists[index].recyclerView)

    /**
     * Web views only, among all views of that region.
     */
    private fun webViews(index: Int) = views(index).filterIsInstance<WebView>()

    /** The stored rows, once the repository's own threads have written the plays shown (≤ 5 s). */
    private fun popRows(): List<ProofOfPlayEntity> {
        var rows: List<ProofOfPlayEntity> = emptyList()
        val deadline = System.currentTimeMillis() + 5_000
        do {
            // The query runs on a separate thread that is joined at once, so it stays off the
            // thread driving the main looper.
            val reader = Thread { rows = ProofOfPlayDB.getDatabase(app).proofOfPlayJava().getAll().filterNotNull() }
            reader.start()
            reader.join()
            // Two rows are enough for the campaign test's two checks. Otherwise, whatever has been
            // written after 5 seconds is returned.
            if (rows.size >= 2) break
            Thread.sleep(50)
        } while (System.currentTimeMillis() < deadline)
        return rows
    }
}
