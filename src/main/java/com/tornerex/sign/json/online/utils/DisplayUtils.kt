/*
 * Collects screen and device facts, captures the screen as a Bitmap, turns bitmaps into Base64
 * text and saves that text in app storage. It also checks whether this app shows up in recent
 * usage stats. The helpers share no state. Their outputs chain: a screenshot Bitmap can go to
 * bitmapToBase64, and that string can go to saveBase64ToFile. Everything runs on the caller's
 * thread.
 */
package com.tornerex.sign.json.online.utils

import android.app.Activity
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Build
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import com.tornerex.sign.json.online.domain.model.DisplayInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

object DisplayUtils {

    fun getDisplayInfo(context: Context): DisplayInfo {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The metrics come from the window manager's default display, so the widths and heights
        // are in pixels for that display.
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        val density: Float = displayMetrics.density
        val densityDpi: Int = displayMetrics.densityDpi
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        val osVersion: String = Build.VERSION.RELEASE

        return DisplayInfo(widthPixels, heightPixels, density, densityDpi, manufacturer, model, osVersion)
    }

    // Fun: FORMAT DISPLAY IF NEED STRING
    fun getFormattedDisplayInfo(displayInfo: DisplayInfo): String {
        // trimIndent removes the shared leading spaces, giving four lines such as "Width : 1080
        // pixels".
        return """
            Width : ${displayInfo.widthPixels} pixels
            Height : ${displayInfo.heightPixels} pixels
            Density : ${displayInfo.density}
            DPI : ${displayInfo.dpi}
        """.trimIndent()
    }

    // Fun: TAKE SCREENSHOT
    fun takeScreenshot(activity: Activity): Bitmap? {
        val view = activity.window.decorView.rootView
        // The drawing cache is switched on only while the bitmap is made from it, then switched
        // off again.
        view.isDrawingCacheEnabled = true
        val screenshot = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        return screenshot
    }

    fun takeScreenshot(context: Context): Bitmap? {
        // Get the display of the passed context
        val display: Display? = runCatching { context.display }.getOrNull()
        // The window manager comes from a context bound to this context's own display, and that
        // display's size sets the bitmap dimensions.
        val windowManager = display?.let { context.createDisplayContext(it) }
            ?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return null
        val defaultDisplay = windowManager.defaultDisplay
        // Initialize a new instance of Point
        val point = Point()
        // Get the display size
        defaultDisplay.getSize(point)
        // Initialize a new instance of Bitmap
        val bitmap = Bitmap.createBitmap(point.x,point.y,Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        // Check whether the passed context is an instance of Activity.
        if (context is Activity) {
            // Get the root view and draw to the canvas
            context.window.decorView.findViewById<View>(android.R.id.content)!!.draw(canvas)
        } else {
            // Return null
            return null
        }

        // Return the Bitmap
        return bitmap
    }

    @JvmStatic
    fun bitmapToBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        // JPEG at quality 80 drops alpha and loses some detail. NO_WRAP keeps the Base64 output on
        // a single line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        val byteArray = outputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun saveBase64ToFile(context: Context, base64String: String, fileName: String): String {
        val file = File(context.filesDir, fileName)
        // Writes the text as UTF-8 into internal storage, replacing any file of the same name, and
        // returns the absolute path.
        file.writeText(base64String)
        return file.absolutePath
    }

    fun isPlayerRunning(context: Context): Boolean {
        // Check UsageStatsManager to see if this app was used recently
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val currentTime = System.currentTimeMillis()

        // The query returns daily buckets overlapping the last five minutes. An entry for this
        // package counts only if it was last used within those five minutes, so true means this
        // app shows recent usage, not that a particular screen is open.
        val usageStatsList: MutableList<UsageStats>? =
            usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                currentTime - TimeUnit.MINUTES.toMillis(5), // Check last 5 minutes
                currentTime
            )

        // A null list is treated as no usage, which gives false.
        if (usageStatsList != null) {
            for (stats in usageStatsList) {
                if (stats.packageName == context.packageName &&
                    stats.lastTimeUsed >= currentTime - TimeUnit.MINUTES.toMillis(5)
                ) {
                    return true
                }
            }
        }
        return false
    }
}
