/*
 * What a test that boots the app needs around it: the stub signage server (a new one per test, on
 * a copy of stubs/content that the test may change), WorkManager's singletons reset before the
 * app's onCreate initialises it again, and the Android-side state Robolectric doesn't give by
 * default (external storage, the all-files and overlay permissions the splash asks for). The app's
 * Room databases and status LiveData objects, also process singletons, start new for each test.
 */
package com.tornerex.sign.json.testing

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.os.Process
import androidx.arch.core.internal.SafeIterableMap
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.tornerex.sign.json.online.utils.download.ClearMemoryStatusLiveData
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData
import com.tornerex.sign.json.online.utils.download.ScreenShotStatusLiveData
import com.tornerex.sign.json.online.data.local.database.ProofOfPlayDB
import com.tornerex.sign.json.online.data.local.database.TornerexDB
import com.tornerex.stub.SignageStubServer
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings

object AppTestHooks {
    /** The stub server of the running test; its content folder is [content]. */
    lateinit var server: SignageStubServer
        private set
    lateinit var content: File
        private set

    @JvmStatic
    fun beforeApplication() {
        if (::server.isInitialized) server.stop()
        content = Files.createTempDirectory("content").toFile()
        File("stubs/content").copyRecursively(content)
        File(content, "remote_config.json").delete() // Remote Config holds no values until a test writes them
        server = SignageStubServer(content, 0).start().useAsAppServer()
        resetWorkManager()
        resetDatabases()
        resetStatusLiveData()
        resetFileProvider()
    }

    /** FileProvider keeps each authority's roots for the process; each test's storage is a new folder. */
    private fun resetFileProvider() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /**
     * The app's status LiveData objects are process singletons too: activities of an earlier test
     * still observe them, and would act on this test's posts. Each test starts them as new.
     */
    private fun resetStatusLiveData() {
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        for (liveData in listOf(DownloadStatusLiveData, ScreenShotStatusLiveData, ClearMemoryStatusLiveData)) {
            fun set(name: String, value: Any?) =
                LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }.set(liveData, value)
            set("mObservers", SafeIterableMap<Any, Any>())
            set("mActiveCount", 0)
            set("mData", notSet)
            set("mPendingData", notSet)
            set("mVersion", -1)
        }
    }

    /** The app's Room databases are process singletons: each test's app opens its own files. */
    private fun resetDatabases() {
        for (db in listOf(TornerexDB::class.java, ProofOfPlayDB::class.java)) {
            val field = db.getDeclaredField("INSTANCE").apply { isAccessible = true }
            (field.get(null) as? RoomDatabase)?.close()
            field.set(null, null)
        }
    }

    private fun resetWorkManager() {
        val impl = Class.forName("androidx.work.impl.WorkManagerImpl")
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            impl.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** External storage, and the permissions the splash screen checks, as a device grants them. */
    @JvmStatic
    fun grantDeviceState() {
        val app: Application = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("external")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // As on a device, Download/ and the other public folders are in the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED,
        )
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
        )
    }

    /**
     * The device on a validated Wi-Fi network, as a connected player is: WorkManager's CONNECTED
     * constraint (the schedule and upload workers carry it) holds only for a validated network.
     */
    @JvmStatic
    fun connectNetwork() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Runs the main looper in 100 ms steps while the app's background threads (network calls,
     * workers) work and hand back to it, until [done] holds; fails after [seconds] real seconds.
     */
    @JvmStatic
    fun idleUntil(what: String = "condition", seconds: Long = 60, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!done()) {
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for the given time, as the device's clock would. */
    @JvmStatic
    fun idleFor(duration: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration)
    }
}
