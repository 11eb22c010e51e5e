/*
 * Shared steps of the splash and registration tests: the program is started as the system starts
 * it (the launcher activity the manifest names), its five-second timer runs, and the screen it
 * opens is read from the activities the app started; the registration screen is then built from
 * that intent.
 */
package com.tornerex.sign.json.register

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

abstract class FromSplashTest : AppTest() {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val prefs: TornerexSignPreferences get() = TornerexSignPreferences()

    fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** Runs the main looper while the app's background threads work, until [done] holds. */
    fun idleUntil(done: () -> Boolean) = AppTestHooks.idleUntil(seconds = 15, done = done)

    /** Starts the launcher activity as the system does, before its timer has run. */
    @Suppress("UNCHECKED_CAST")
    fun startLauncher(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, launch).setup().get()
    }

    /** Starts the program and returns the screen the splash opens once its timer is done. */
    fun launch(): Intent {
        startLauncher()
        idle(Duration.ofSeconds(6))
        return shadowOf(app).nextStartedActivity
    }

    /** A new install: the splash opens the registration screen, which is built from its intent. */
    fun openRegistration(): RegisterOnlineActivity {
        val intent = launch()
        assertEquals(RegisterOnlineActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(RegisterOnlineActivity::class.java, intent).setup().get()
    }
}
