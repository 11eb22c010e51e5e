/*
 * Stops the system screen saver (daydream) and screen dimming for one activity by holding a
 * screen wake lock from disableScreenSaver until releaseScreenSaver.
 */
package com.tornerex.sign.json.online.utils.display

import android.app.Activity
import android.content.Context
import android.os.PowerManager

class ScreenSaverManager(private val activity: Activity) {

    private var wakeLock: PowerManager.WakeLock? = null

    @Suppress("DEPRECATION")
    fun disableScreenSaver() {
        if (wakeLock?.isHeld == true) return
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
            "Tornerex:ScreenSaver"
        ).apply {
            setReferenceCounted(false)
            acquire()
        }
    }

    fun releaseScreenSaver() {
        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = null
    }
}
