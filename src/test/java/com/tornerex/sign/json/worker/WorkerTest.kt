/*
 * Shared part of the worker tests. The app's WorkManager is replaced, with the app's own
 * configuration, by WorkManager's test one, so a test says when a queued work's delay and
 * constraints are met (TestDriver) and the work then runs on WorkManager's own threads. The
 * device has a validated Wi-Fi network and Telegram settings that point at the stub server.
 */
package com.tornerex.sign.json.worker

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.tornerex.sign.json.TornerexSignApp
import com.tornerex.sign.json.online.domain.model.FeatureFlag
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

abstract class WorkerTest : AppTest() {
    val app: TornerexSignApp get() = RuntimeEnvironment.getApplication() as TornerexSignApp
    val workManager: WorkManager get() = WorkManager.getInstance(app)

    @Before
    fun workerDevice() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, app.workManagerConfiguration, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS,
        )
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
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

    fun workInfo(id: UUID): WorkInfo = workManager.getWorkInfoById(id).get()!!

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

    /** The work queued under [uniqueName], released as WorkManager releases it once its delay and constraints are met. */
    fun release(uniqueName: String): WorkInfo {
        val info = workInfos(uniqueName).single { it.state == WorkInfo.State.ENQUEUED }
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setAllConstraintsMet(info.id)
        driver.setInitialDelayMet(info.id)
        return info
    }

    /** Releases the one-time work queued under [uniqueName] and waits for its end. */
    fun runWork(uniqueName: String): WorkInfo {
        val id = release(uniqueName).id
        await("$uniqueName to finish") { workInfo(id).state.isFinished }
        return workInfo(id)
    }
}
