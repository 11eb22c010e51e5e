/*
 * The work the launcher schedules on every start (old-log trimming, data usage, the player
 * watchdog) and the memory clean the app schedules, each run as WorkManager runs it.
 */
package com.tornerex.sign.json.worker

import android.app.ActivityManager
import androidx.work.WorkInfo
import com.tornerex.sign.json.online.data.local.database.TornerexDB
import com.tornerex.sign.json.online.data.local.entity.LogEntity
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.worker.DataUseAgeWorker
import com.tornerex.sign.json.online.worker.StartPlayerWorker
import com.tornerex.sign.json.online.worker.utils.DataUseAgeWorkManager
import com.tornerex.sign.json.online.worker.utils.RoomWorkManager
import com.tornerex.sign.json.player.activity.SplashScreenActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTrafficStats

/**
 * Rows, work and started activities are read back through the WorkerTest helpers, so each run is
 * checked by what it left behind.
 */
class HousekeepingWorkTest : WorkerTest() {

    @Test
    fun oldestLogLinesAreTrimmedTo49() {
        val dao = TornerexDB.getDatabase(app).logDao()
        // The timestamps run from 1 to 60, so "old 1" is the oldest row and the first one the trim
        // must drop.
        runBlocking { for (i in 1..60) dao.insertLog(LogEntity(status = "old $i", timestamp = i.toLong())) }
        startSplash()
        // The start's memory-clean run writes a line of its own in the background: count once it is in.
        await("the start's memory-clean line") { logLines().any { "MemoryCleanWorker" in it } }
        // The excess is counted after the memory-clean line has landed, so that line counts toward
        // the 49 kept. For example, 61 lines give an excess of 12, so "old 1" to "old 12" go and
        // "old 13" to "old 60" stay.
        val excess = logLines().size - 49

        release(RoomWorkManager.WORK_REQUEST_TAG)

        // "old $excess" is the newest row that must go, so once it is gone all older rows are gone
        // too.
        await("the log table trimmed") { "old $excess" !in logLines() }
        // Only the "old" rows are compared, because lines written during the start also stay in
        // the table.
        assertEquals((excess + 1..60).map { "old $it" }, logLines().filter { it.startsWith("old ") })
    }

    @Test
    fun dataUsageAddsTheTrafficSinceTheLastRun() {
        // The first run only sets the baseline counters (1,000 received, 500 sent).
        ShadowTrafficStats.setTotalRxBytes(1_000)
        ShadowTrafficStats.setTotalTxBytes(500)
        startSplash()
        runWork(DataUseAgeWorker::class)
        // The total is read after the first run, so only the second run's delta is asserted.
        val total = TornerexSignPreferences().totalDataUseAge

        ShadowTrafficStats.setTotalRxBytes(8_000)
        ShadowTrafficStats.setMobileRxBytes(2_000)
        ShadowTrafficStats.setTotalTxBytes(3_500)
        // Received bytes rise by 7,000 and sent bytes by 3,000, which gives 10,000. The 2,000
        // mobile bytes set above are not added on top.
        runWork(DataUseAgeWorker::class)

        assertEquals(total + 10_000, TornerexSignPreferences().totalDataUseAge)
        // The worker queues its own next run, and exactly one must be waiting, one minute out.
        val next = workInfos(DataUseAgeWorkManager.WORK_REQUEST_TAG).single { it.state == WorkInfo.State.ENQUEUED }
        assertEquals(60_000L, next.initialDelayMillis)
    }

    @Test
    fun watchdogRelaunchesTheSplashWhenThePlayerIsGone() {
        val splash = startSplash()
        // This drops the activities the splash started itself, so only a start made by the worker
        // can show up below.
        shadowOf(app).clearNextStartedActivities()
        runWork(StartPlayerWorker::class)
        // While the splash is alive, the watchdog starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        // The app leaves the screen: no activity started, its process no longer in the foreground.
        val process = ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName))
        // IMPORTANCE_CACHED marks the process as no longer in the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
        splash.pause().stop().destroy()
        runWork(StartPlayerWorker::class)

        assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun memoryCleanScheduledAtAppStartRunsAndLogs() {
        // There is no splash start here: the run comes only from the work the app schedules in its
        // own onCreate.
        await("the memory clean log line") { logLines().any { it.contains("MEMORY CLEAN EXECUTED") } }
    }
}
