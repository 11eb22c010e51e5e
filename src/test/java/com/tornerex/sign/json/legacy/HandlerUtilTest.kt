/*
 * HandlerUtil, the first commit's delayed relaunch of the splash screen (its import now
 * names the current splash, the older copy being left out of the build); stopRunnable cancels a
 * pending relaunch.
 */
package com.tornerex.sign.json.legacy

import com.tornerex.sign.json.player.activity.SplashScreenActivity
import com.tornerex.sign.json.helper.HandlerUtil
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HandlerUtilTest : AppTest() {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun relaunchesTheSplashAfterItsDelay() {
        HandlerUtil(RuntimeEnvironment.getApplication(), 3000)

        AppTestHooks.idleFor(Duration.ofMillis(2900))
        assertNull(app.nextStartedActivity)
        AppTestHooks.idleFor(Duration.ofMillis(200))
        val relaunch = app.nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, relaunch.component?.className)
    }

    @Test
    fun stopRunnableCancelsAPendingRelaunch() {
        HandlerUtil(RuntimeEnvironment.getApplication(), 1000)

        HandlerUtil.stopRunnable()

        AppTestHooks.idleFor(Duration.ofSeconds(2))
        assertNull(app.nextStartedActivity)
    }
}
