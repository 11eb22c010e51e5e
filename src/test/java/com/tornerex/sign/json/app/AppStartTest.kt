/*
 * App start: TornerexSignApp boots from the manifest (each component it declares is built) through
 * the generated Hilt component, and each part its onCreate sets up works at once: the injected
 * fields and the holders the workers read, both Room databases through the graph's DAOs, the
 * preferences, the restart that the activity lifecycle cancels and schedules, the memory-clean
 * work, and the Socket.IO connection it binds.
 */
package com.tornerex.sign.json.app

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.content.pm.PackageManager
import android.os.Process
import androidx.work.WorkManager
import com.tornerex.sign.json.DaggerTornerexSignApp_HiltComponents_SingletonC.SingletonCImpl
import com.tornerex.sign.json.TornerexSignApp
import com.tornerex.sign.json.online.data.local.entity.ErrorLogEntity
import com.tornerex.sign.json.online.data.local.entity.LogEntity
import com.tornerex.sign.json.online.data.local.entity.POPDataEntity
import com.tornerex.sign.json.online.data.local.entity.ProofOfPlayEntity
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.di.*
import com.tornerex.sign.json.online.module.AppModule_ProvideLogDaoJavaFactory
import com.tornerex.sign.json.online.service.RestartReceiver
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.stub.SocketIoStandIn
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AppStartTest : AppTest() {

    /**
     * The Application Robolectric builds from the manifest is cast to TornerexSignApp, so any test
     * using it fails at once if the manifest names another application class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TornerexSignApp
    /**
     * Casting to the generated SingletonCImpl exposes the component's provider fields, so the
     * tests can take the very instances the graph hands out and compare them with what the app
     * holds.
     */
    private val graph get() = app.generatedComponent() as SingletonCImpl

    @Test
    fun everyComponentTheManifestDeclaresIsBuilt() {
        // Without these three flags getPackageInfo leaves the matching arrays unfilled, and they
        // can be null, which is why each is read through orEmpty below.
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS
        // Class.forName loads and initializes each named class without creating an instance; a
        // name the manifest declares but the build lacks throws ClassNotFoundException and fails
        // the test.
        val info = app.packageManager.getPackageInfo(app.packageName, flags)
        (info.activities.orEmpty().toList() + info.services.orEmpty() + info.receivers.orEmpty()).forEach { Class.forName(it.name) }
    }

    @Test
    fun componentInjectsEveryInjectFieldOfTheApp() {
        // declaredFields covers only the fields TornerexSignApp itself declares, not inherited
        // ones, and the filter keeps those carrying javax.inject.Inject.
        val injected = TornerexSignApp::class.java.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }

        // The count of 12 pins the set of injected fields, so adding or dropping one on the app
        // makes this fail until the number is changed with it.
        assertEquals(12, injected.size)
        // isAccessible lets get read private fields, and the field's name is the assertion
        // message, so a null reports which field went uninjected.
        injected.forEach { assertNotNull(it.name, it.apply { isAccessible = true }.get(app)) }
        // assertSame demands identity, not equality, so the provider must return the one shared
        // instance the app received.
        assertSame(graph.provideAccountRepositoryProvider.get(), app.accountRepository)
    }

    @Test
    fun holdersHoldTheInjectedInstancesInBothCallForms() {
        // Each triple pairs an instance on the app with two reads of the same holder, through the
        // underscore property and through its get_ function; the context entry expects the
        // Application itself.
        val holders: List<Triple<Any, () -> Any?, () -> Any?>> = listOf(
            Triple(app.accountRepository, { _accountRepository.value }, { get_accountRepository().value }),
            Triple(app.layoutRepository, { _layoutRepository.value }, { get_layoutRepository().value }),
            Triple(app.layoutMappingRepository, { _layoutMappingRepository.value }, { get_layoutMappingRepository().value }),
            Triple(app, { _context.value }, { get_context().value }),
            Triple(app.mediaProjectionManager, { _mediaProjectionManager.value }, { get_mediaProjectionManager().value }),
            Triple(app.proofOfPlayRepository, { _proofOfPlayRepository.value }, { get_proofOfPlayRepository().value }),
            Triple(app.popDataRepository, { _popDataRepository.value }, { get_popDataRepository().value }),
            Triple(app.popRepository, { _popRepository.value }, { get_popRepository().value }),
            Triple(app.settingRepository, { _settingRepository.value }, { get_settingRepository().value }),
            Triple(app.errorLogRepository, { _errorLogRepository.value }, { get_errorLogRepository().value }),
        )

        for ((instance, property, function) in holders) {
            // Both reads must give back the identical object, so a holder filled with a second
            // instance fails here.
            assertSame(instance, property())
            assertSame(instance, function())
        }
    }

    @Test
    fun aRowGoesThroughEachDaoOfTheGraph() = runBlocking {
        val logDao = graph.provideLogDaoProvider.get()
        // The Java log DAO comes from calling the module's generated factory with the graph's
        // database, so it works on the same database as logDao.
        val logDaoJava = AppModule_ProvideLogDaoJavaFactory.provideLogDaoJava(graph.provideTornerexDBProvider.get())
        val errorLogDao = graph.provideErrorLogDaoProvider.get()
        val popDao = graph.provideProofOfPlayDaoProvider.get()
        val popDaoJava = graph.provideProofOfPlayDaoJavaProvider.get()
        val popDataDao = graph.providePOPDaoProvider.get()

        logDao.insertLog(LogEntity("through LogDao"))
        errorLogDao.insertErrorLog(ErrorLogEntity(errLog = "through ErrorLogDao", dateTime = "2026-01-02 03:04:05"))
        val popId = popDao.insert(ProofOfPlayEntity(type = "media", layoutId = 5, mediaId = 1))
        val popDataId = popDataDao.insert(POPDataEntity(data = "[]", timeStamp = "2026-01-02 03:04:05"))
        // The Java DAO calls run on Dispatchers.IO, and the Pair carries both reads back to the
        // test coroutine.
        val javaRows = withContext(Dispatchers.IO) {
            logDaoJava.insertLog(LogEntity("through LogDaoJava"))
            popDaoJava.insert(ProofOfPlayEntity(type = "widget", layoutId = 5, widgetId = 9))
            Pair(logDaoJava.getLogItems(), popDaoJava.getLastThreeEntries())
        }

        val logs = logDao.getLogItems().map { it.status }
        assertTrue(logs.containsAll(listOf("through LogDao", "through LogDaoJava")))
        // The Java read must see the row the Kotlin DAO inserted, which shows both DAOs use one
        // table.
        assertTrue(javaRows.first.any { it.status == "through LogDao" })
        val errorLog = errorLogDao.getAllErrorLogs().single { it.errLog == "through ErrorLogDao" }
        // A range from the row's id to the same id covers exactly that row, so the delete count
        // must be 1.
        assertEquals(1, errorLogDao.deleteErrorLogsInRange(errorLog.id, errorLog.id))
        assertEquals(5, popDao.getById(popId.toInt())?.layoutId)
        // The widget row, inserted after the media row, comes first, so getLastThreeEntries lists
        // newest first; take(2) ignores any older third row.
        assertEquals(listOf("widget", "media"), javaRows.second.take(2).map { it?.type })
        // A freshly inserted POPData row starts with status false, so it is the record this query
        // returns.
        assertEquals(popDataId.toInt(), popDataDao.getFirstRecordWithStatusFalse()?.id)
        assertEquals(1, popDataDao.updateStatusById(popDataId.toInt(), true))
        // After updateStatusById reports one changed row, reading the row back shows that true was
        // stored.
        assertTrue(popDataDao.getById(popDataId)!!.status)
    }

    @Test
    fun preferencesRoundTripInBothCallFormsThroughOneFile() {
        val written = TornerexSignPreferences()
        written.hardwareKey = "HK9"
        written.setDisplayName("Hall")
        written.isOnline = true
        written.pop = true
        written.setAutoStart(1)

        // A second, separately built object reads what the first wrote, so the values live in the
        // shared preferences file, not in either object; the reads mix property syntax with the
        // get and is forms.
        val read = TornerexSignPreferences()
        assertEquals("HK9", read.getHardwareKey())
        assertEquals("Hall", read.displayName)
        assertTrue(read.isOnline() && read.online)
        assertTrue(read.isPop && read.getPop())
        assertEquals(1, read.autoStart)
    }

    @Test
    fun restartIsScheduledWhenTheLastActivityStopsAndCancelledWhenOneStarts() {
        TornerexSignPreferences().setAutoStart(1)
        // The alarm checked below lands 25 to 30 seconds out, so this delay is read as seconds.
        TornerexSignPreferences().startDelay = 30
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // The system reports the process out of the foreground once its last activity has gone.
        val background = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
        // With the app's own process marked IMPORTANCE_CACHED, the lifecycle check after the stop
        // sees the app as no longer in the foreground.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(background))

        // Stopping the only activity is what triggers the restart to be scheduled.
        activity.pause().stop()

        val alarm = alarms.peekNextScheduledAlarm()
        assertNotNull(alarm)
        assertEquals(RestartReceiver::class.java.name, shadowOf(alarm!!.operation).savedIntent.component?.className)
        // The window allows for time spent between scheduling and this check: an alarm set 30 000
        // ms after the stop is slightly less than that from now.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 25_000..30_000)
        assertFalse(app.isPlayerRunning || _isPlayerRunning.value)

        // restart takes the activity through onRestart, onStart and onResume; its start must
        // cancel the pending alarm and mark the player as running again.
        activity.restart()

        assertNull(alarms.peekNextScheduledAlarm())
        assertTrue(app.isPlayerRunning && _isPlayerRunning.value)
    }

    @Test
    fun memoryCleanWorkIsEnqueuedEveryFifteenMinutes() {
        val work = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork(WorkManagerUtils.CLEAR_MEMORY_WORK_REQUEST_TAG).get().single()

        // Periodic work does not finish by itself, so a finished state means it was cancelled or
        // failed.
        assertFalse(work.state.isFinished)
        // Fifteen minutes, 900 000 ms, is also the shortest interval WorkManager accepts for
        // periodic work.
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.periodicityInfo?.repeatIntervalMillis)
    }

    @Test
    fun appStartConnectsTheServerSocketIo() {
        val socketIo = SocketIoStandIn.attachTo(server)
        try {
            // The client connected at start, before the stand-in was there, and tries again.
            val deadline = System.currentTimeMillis() + 15_000
            // Each round advances the main looper 200 ms of virtual time, so scheduled reconnect
            // callbacks run, and sleeps 200 ms of real time so the network threads can progress;
            // the loop stops at 15 seconds.
            while (socketIo.connectedClients() == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(200)
            }
            // Exactly one client must be connected, so the retries may not leave several
            // connections open.
            assertEquals(1, socketIo.connectedClients())
        } finally {
            // Stopping in finally detaches the endpoint even when an assertion fails.
            socketIo.stop()
        }
    }
}
