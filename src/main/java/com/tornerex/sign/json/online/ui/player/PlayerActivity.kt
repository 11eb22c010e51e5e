/*
 * Builds the activity's screen from a bundled XML layout description and a bundled JSON mapping,
 * then reads an RSS feed and stores a JSON conversion of it. onCreate calls initView, which runs
 * setupPlayer first, so the content view is set before setupRss starts the feed work on the IO
 * dispatcher. setupPlayer walks the XML with a pull parser through layout, region
 * and media elements. For each image or video media entry it looks up a file name in the JSON
 * array, adds an ImageView to a ConstraintLayout and pins it by the region's top and left offsets.
 * Only the first layout element is processed.
 */
package com.tornerex.sign.json.online.ui.player

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.tornerex.sign.json.R
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.StorageUtils
import com.tornerex.sign.json.online.utils.rss.RssManager
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity() {

    /**
     * Nullable String from simpleName, used as the tag for every Log.d call in setupPlayer.
     */
    val TAG = PlayerActivity::class.simpleName

    private val rssScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        rssScope.cancel()
        super.onDestroy()
    }

    fun initView() {
        // Order matters: setupPlayer calls setContentView, so the screen is assigned before
        // setupRss starts.
        setupPlayer()
        setupRss()
    }

    fun setupRss() {
        val rssManager = RssManager.Builder(this)
            .setRssUrl("https://portal.feedhost.example/az/rss/")
            .setDownloadDir("/Signage/library_rss")
            .build()

        // The feed work is launched without holding the calling thread; parsing and saving run on
        // the IO dispatcher and the work is cancelled when the activity is destroyed.
        rssScope.launch {
            try {
                parseAndDownloadContent(rssManager)
            } catch (e: IOException) {
                // parse and parseRssToDynamicJson throw IOException when the feed can't be read;
                // the layout stays on screen and the failure is logged, as RssManager.syncContent
                // does.
                LogUtils.e("RSS feed not read", e)
            }
        }
    }

    /**
     * Parses the feed into media items, writes the dynamic JSON form of the feed to a fixed file
     * name under the RSS storage path, then logs how many items were found.
     */
    suspend fun parseAndDownloadContent(rssManager: RssManager) {
        withContext(Dispatchers.IO) {
            // Parse the RSS feed content
            val mediaItems = rssManager.parse()

            // The save result reaches only the callback, which logs it, so a failed save does not
            // stop the item count from being logged.
            StorageUtils.saveJsonDirectly(
                content = rssManager.parseRssToDynamicJson(),
                onComplete = { filePath, isSuccess ->
                    if (isSuccess) {
                        LogUtils.d("file is save")
                    } else {
                        LogUtils.d("failed is save")
                    }
                },
                filename = "exampleRssToJson.json",
                storagePath = "/Signage/library_rss"
            )

            if (mediaItems.isNotEmpty()) {
                LogUtils.d("Found ${mediaItems.size} media items.")
            } else {
                LogUtils.d("No media items found in the RSS feed.")
            }
        }
    }


    fun setupPlayer() {
        // The layout needs a generated id because the ConstraintSet connections below refer to it
        // as the parent.
        val layout = ConstraintLayout(this)
        layout.id = View.generateViewId()

        // Get the XmlPullParser
        val parser = resources.getXml(R.xml.layoutexample)

        try {
            // Read the raw mapping file content into a string
            val rawFileContent = resources.openRawResource(R.raw.mappingexample).run {
                // Reads the whole mapping resource into one buffer sized by available() and
                // decodes it with the platform default charset.
                val bytes = ByteArray(available())
                read(bytes)
                close()
                String(bytes)
            }

            // Start parsing the XML
            parser.next()
            // The first next() moves past START_DOCUMENT, so the loop starts on the first real
            // event.
            var eventType = parser.eventType

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Start tags other than layout advance the parser by one event, as do
                    // non-start events in the outer else.
                    when (parser.name) {
                        "layout" -> {
                            val width = parser.getAttributeValue(null, "width")
                            val height = parser.getAttributeValue(null, "height")
                            val background = parser.getAttributeValue(null, "background")

                            Log.d(TAG, "layout | width: $width")
                            Log.d(TAG, "layout | height: $height")
                            Log.d(TAG, "layout | background: $background")

                            // Continue parsing within <layout>
                            while (!(eventType == XmlPullParser.END_TAG && parser.name == "layout")) {
                                // Attributes read above are nullable Strings. This loop advances
                                // event by event until the END_TAG named layout, handling nested
                                // regions along the way.
                                eventType = parser.next()

                                if (eventType == XmlPullParser.START_TAG && parser.name == "region") {
                                    val regionId = parser.getAttributeValue(null, "id")
                                    val regionWidth = parser.getAttributeValue(null, "width")
                                    val regionHeight = parser.getAttributeValue(null, "height")
                                    val top = parser.getAttributeValue(null, "top")
                                    val left = parser.getAttributeValue(null, "left")

                                    Log.d(TAG, "region | id: $regionId")
                                    Log.d(TAG, "region | regionWidth: $regionWidth")
                                    Log.d(TAG, "region | regionHeight: $regionHeight")
                                    Log.d(TAG, "region | top: $top")
                                    Log.d(TAG, "region | left: $left")

                                    // Continue parsing within <region>
                                    while (!(eventType == XmlPullParser.END_TAG && parser.name == "region")) {
                                        // Stops at the END_TAG named region, so the region's top
                                        // and left stay in scope for every media element inside
                                        // it.
                                        eventType = parser.next()

                                        if (eventType == XmlPullParser.START_TAG && parser.name == "media") {
                                            val mediaType = parser.getAttributeValue(null, "type")
                                            val duration = parser.getAttributeValue(null, "duration")
                                            val fileIdStr = parser.getAttributeValue(null, "fileId")

                                            Log.d(TAG, "media | type: $mediaType")
                                            Log.d(TAG, "media | duration: $duration")
                                            Log.d(TAG, "media | fileId: $fileIdStr")

                                            // Parse and display media data here
                                            when (mediaType) {
                                                "video", "image" -> {
                                                    try {
                                                        // The JSON array is rebuilt from the same raw string
                                                        // for each image or video element.
                                                        val jsonArray = JSONArray(rawFileContent)
                                                        var fileName: String? = null

                                                        // Linear search in which the first object whose
                                                        // mediaid equals fileId wins. For example, fileId
                                                        // "12" matches the object with mediaid 12. If
                                                        // nothing matches, fileName stays null, and the view
                                                        // is still created and positioned.
                                                        for (i in 0 until jsonArray.length()) {
                                                            val item = jsonArray.getJSONObject(i)
                                                            val mediaID = item.getInt("mediaid")
                                                            if (mediaID == fileIdStr.toInt()) {
                                                                fileName = item.getString("name")
                                                                break
                                                            }
                                                        }

                                                        Log.d(
                                                            TAG, "JSON File Image | name: $fileName"
                                                        )

                                                        // Create and setup the ImageView
                                                        val imageView = ImageView(this)
                                                        // WRAP_CONTENT lets the view take the loaded image's
                                                        // own size, with its position coming only from the
                                                        // constraints.
                                                        val layoutParams =
                                                            ConstraintLayout.LayoutParams(
                                                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                                                            )
                                                        imageView.id = View.generateViewId()

                                                        imageView.layoutParams = layoutParams
                                                        layout.addView(imageView)

                                                        // Glide loads a bundled drawable through an
                                                        // android.resource URI built from the package name
                                                        // and the drawable's resource id.
                                                        val imageUrl =
                                                            "android.resource://${packageName}/${R.drawable.splash_screen_v308}"

                                                        Log.d(TAG, "Image URL: $imageUrl")
                                                        Glide.with(this).load(imageUrl)
                                                            .into(imageView)

                                                        // clone copies the constraints of views already in
                                                        // the layout, so applyTo keeps earlier images in
                                                        // place. It runs after addView so the new view's id
                                                        // is known.
                                                        val set = ConstraintSet()
                                                        set.clone(layout)

                                                        // Position the top start corner of the imageView
                                                        set.connect(
                                                            imageView.id, ConstraintSet.TOP, layout.id,
                                                            ConstraintSet.TOP, top.toFloat().toInt()
                                                        )
                                                        // Offsets are parsed as floats and truncated to Int
                                                        // pixel margins. For example, left "40.7" becomes
                                                        // 40.7f and then a 40 px start margin.
                                                        set.connect(
                                                            imageView.id, ConstraintSet.START,
                                                            layout.id, ConstraintSet.START,
                                                            left.toFloat().toInt()
                                                        )
                                                        set.applyTo(layout)
                                                    } catch (e: JSONException) {
                                                        // A JSON error skips only the current media element;
                                                        // parsing continues with the next event.
                                                        e.printStackTrace()
                                                    }
                                                }

                                                "text" -> {

                                                }

                                                "web" -> {

                                                }

                                                else -> {}
                                            }
                                        }
                                    }
                                }
                            }
                            // Leaves the outer loop once the layout's end tag is reached, so any
                            // later layout elements are never read.
                            break
                        }

                        else -> eventType = parser.next()
                    }
                } else eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            // A malformed XML stops parsing, but views added before the error stay in the layout.
            Log.d(TAG, "XmlPullParserException: ${e.message.toString()}")
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
            Log.d(TAG, "IOException: ${e.message.toString()}")
        } finally {
            // Runs whether or not parsing failed, releasing the XML resource parser.
            parser.close()
        }

        // Called after the try block, so the layout is shown even when parsing ended early,
        // holding whatever images were added.
        setContentView(layout)
    }

}
