/*
 * Shared part of the worker tests. The app's WorkManager is replaced, with the app's own
 * configuration, by WorkManager's test one, so a test says when a queued work's delay and
 * constraints are met (TestDriver) and the work then runs on WorkManager's own threads. The
 * device has a validated Wi-Fi network and Telegram settings that point at the stub server.
 */
package com.tornerex.sign.json.worker

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.tornerex.sign.json.TornerexSignApp
import com.tornerex.sign.json.online.data.local.database.TornerexDB
import com.tornerex.sign.json.online.domain.model.FeatureFlag
import com.tornerex.sign.json.player.activity.SplashScreenActivity
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.time.Duration
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

abstract class WorkerTest : AppTest() {
    val app: TornerexSignApp get() = RuntimeEnvironment.getApplication() as TornerexSignApp
    val workManager: WorkManager get() = WorkManager.getInstance(app)

    @Before
    fun workerDevice() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, app.workManagerConfiguration, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS,
        )
        AppTestHooks.connectNetwork()
        System.setProperty("tornerex.telegram.token", "test-bot")
        System.setProperty("tornerex.telegram.room", "-1001")
    }

    @After
    fun processState() {
        FeatureFlag.applyFeatures("")
        System.clearProperty("tornerex.telegram.token")
        System.clearProperty("tornerex.telegram.room")
    }

    fun workInfos(uniqueName: String): List<WorkInfo> = workManager.getWorkInfosForUniqueWork(uniqueName).get()

    /** Null once the work is gone: a work that queues its successor under its own name with REPLACE deletes itself. */
    fun workInfo(id: UUID): WorkInfo? = workManager.getWorkInfoById(id).get()

    /** Turns the main looper, as the device's would, until [done] holds (at most 30 s). */
    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
            AppTestHooks.idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        AppTestHooks.idleFor(Duration.ofMillis(10))
    }

    /**
     * The work queued under [uniqueName], released as WorkManager releases it once its delay and
     * constraints are met ([nextPeriod]: a periodic work that has run, once its period is over).
     */
    fun release(uniqueName: String, nextPeriod: Boolean = false): WorkInfo =
        release(workInfos(uniqueName), nextPeriod)

    /** The work of [worker] now queued (tagged with its class name), released the same way. */
    fun release(worker: KClass<*>): WorkInfo = release(workManager.getWorkInfosByTag(worker.java.name).get())

    private fun release(infos: List<WorkInfo>, nextPeriod: Boolean = false): WorkInfo {
        val info = infos.single { it.state == WorkInfo.State.ENQUEUED }
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setAllConstraintsMet(info.id)
        driver.setInitialDelayMet(info.id)
        if (nextPeriod) driver.setPeriodDelayMet(info.id)
        return info
    }

    /** Releases the one-time work of [worker] now queued and waits for its end. */
    fun runWork(worker: KClass<*>) {
        val id = release(worker).id
        await("${worker.simpleName} to finish") { workInfo(id)?.state?.isFinished ?: true }
    }

    /** Starts the launcher as the system does; after its 5 s it has scheduled its work and routed on. */
    fun startSplash(): ActivityController<SplashScreenActivity> =
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup().also {
            AppTestHooks.idleFor(Duration.ofSeconds(6))
        }

    /** The lines of the app's log table. */
    fun logLines(): List<String> = runBlocking { TornerexDB.getDatabase(app).logDao().getLogItems() }.map { it.status }
}
