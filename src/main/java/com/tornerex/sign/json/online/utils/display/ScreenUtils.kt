/*
 * Keeps the screen on while an activity is shown (FLAG_KEEP_SCREEN_ON on its window).
 * releaseScreenOn is called from an activity's onDestroy without arguments, so the activities are
 * remembered (weakly) and only those that are finishing or destroyed lose the flag; an activity
 * that opened in the meantime keeps it.
 */
package com.tornerex.sign.json.online.utils.display

import android.app.Activity
import android.view.WindowManager
import java.lang.ref.WeakReference

object ScreenUtils {

    private val activities = mutableListOf<WeakReference<Activity>>()

    fun keepScreenOn(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activities.add(WeakReference(activity))
    }

    fun releaseScreenOn() {
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next().get()
            if (activity == null) {
                iterator.remove()
            } else if (activity.isFinishing || activity.isDestroyed) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                iterator.remove()
            }
        }
    }
}
