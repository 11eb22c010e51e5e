/*
 * Issue 14: HandlerUtil, the first commit's delayed relaunch of its own (old) splash screen. The
 * relaunched splash runs its course and, as the old session holds no registered template, sends the
 * device to registration; stopRunnable cancels a pending relaunch.
 */
package com.tornerex.sign.json.legacy

import com.tornerex.sign.json.activity.SplashScreenActivity
import com.tornerex.sign.json.helper.HandlerUtil
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HandlerUtilTest : AppTest() {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun relaunchesTheOldSplashAfterItsDelayWhichRoutesAnUnregisteredDeviceToRegistration() {
        HandlerUtil(RuntimeEnvironment.getApplication(), 3000)

        AppTestHooks.idleFor(Duration.ofMillis(2900))
        assertNull(app.nextStartedActivity)
        AppTestHooks.idleFor(Duration.ofMillis(200))
        val relaunch = app.nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, relaunch.component?.className)

        Robolectric.buildActivity(SplashScreenActivity::class.java, relaunch).setup()
        AppTestHooks.idleFor(Duration.ofSeconds(6))
        assertEquals(RegisterOnlineActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun stopRunnableCancelsAPendingRelaunch() {
        HandlerUtil(RuntimeEnvironment.getApplication(), 1000)

        HandlerUtil.stopRunnable()

        AppTestHooks.idleFor(Duration.ofSeconds(2))
        assertNull(app.nextStartedActivity)
    }
}
