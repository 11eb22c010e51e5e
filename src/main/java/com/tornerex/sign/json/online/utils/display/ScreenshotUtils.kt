/*
 * Answers the server's screenshot request: draws the activity's whole window into one bitmap,
 * saves it as a PNG in the app's cache and hands the file to the screenshot upload worker with the
 * stored display id and the current time.
 */
package com.tornerex.sign.json.online.utils.display

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.utils.DateUtils
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils
import java.io.File

object ScreenshotUtils {

    private const val TAG = "ScreenshotUtils"
    private const val FILE_NAME = "screenshot.png"

    fun takeScreenShotCombine(context: Context, activity: Activity) {
        try {
            val view = activity.window.decorView.rootView
            if (view.width <= 0 || view.height <= 0) {
                LogUtils.d(TAG, "takeScreenShotCombine: window not laid out")
                return
            }
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(context.cacheDir, FILE_NAME)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            bitmap.recycle()
            WorkManagerUtils.enqueueScreenshotWorker(
                context,
                TornerexSignPreferences().displayId,
                DateUtils.getCurrentTime(),
                file.absolutePath
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "takeScreenShotCombine: ${e.message}", e)
        }
    }
}
