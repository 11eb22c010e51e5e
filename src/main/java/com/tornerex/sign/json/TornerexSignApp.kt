/*
 * Sets up the application process: on creation it hands the Hilt-injected repositories and system
 * services to the holders behind the get_ accessors, then runs WorkManager, Remote Config,
 * Firebase, downloader, activity tracking and cleanup-worker setup in that order, binds
 * SocketIOService for the server's SERVER_SOCKET commands, and reports how the previous process
 * exited. A restart is scheduled through RestartScheduler from the saved
 * preferences at every start. The activity lifecycle callbacks cancel that restart as soon as any
 * activity becomes visible, and schedule it again once every activity has stopped and the process
 * is no longer foreground. isPlayerRunning and its global holder mirror that visible state.
 */
package com.tornerex.sign.json

import android.app.ActivityManager
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.WorkManager
import com.github.anrwatchdog.ANRWatchDog
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.data.local.repository.proofofplay.POPDataRepository
import com.tornerex.sign.json.online.data.local.repository.proofofplay.ProofOfPlayRepository
import com.tornerex.sign.json.online.data.repository.account.AccountRepository
import com.tornerex.sign.json.online.data.repository.crash.AppHealthRepository
import com.tornerex.sign.json.online.data.repository.error.ErrorRepository
import com.tornerex.sign.json.online.data.repository.layout.mapping.LayoutMappingRepository
import com.tornerex.sign.json.online.data.repository.layout.xml.LayoutRepository
import com.tornerex.sign.json.online.data.repository.proofofplay.POPRepository
import com.tornerex.sign.json.online.data.repository.setting.SettingRepository
import com.tornerex.sign.json.online.di.get_accountRepository
import com.tornerex.sign.json.online.di.get_context
import com.tornerex.sign.json.online.di.get_errorLogRepository
import com.tornerex.sign.json.online.di.get_isPlayerRunning
import com.tornerex.sign.json.online.di.get_layoutMappingRepository
import com.tornerex.sign.json.online.di.get_layoutRepository
import com.tornerex.sign.json.online.di.get_mediaProjectionManager
import com.tornerex.sign.json.online.di.get_popDataRepository
import com.tornerex.sign.json.online.di.get_popRepository
import com.tornerex.sign.json.online.di.get_proofOfPlayRepository
import com.tornerex.sign.json.online.di.get_settingRepository
import com.tornerex.sign.json.online.service.RestartScheduler
import com.tornerex.sign.json.online.service.SocketIOService
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.firebase.crashlytics.CrashlyticsUtils
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils
import dagger.hilt.android.HiltAndroidApp
import dev.kupil.kupildown.KupilDownloader
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

@HiltAndroidApp
class TornerexSignApp: Hilt_TornerexSignApp(), Configuration.Provider {

    companion object {
        /**
         * Assigned in onCreate; being lateinit, reading it before onCreate runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: TornerexSignApp
            private set
    }

    private val TAG = TornerexSignApp::class.java.simpleName

    /**
     * Hilt fills these fields when super.onCreate() runs, so they are usable only after that call
     * returns.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject lateinit var proofOfPlayRepository : ProofOfPlayRepository
    @Inject lateinit var popDataRepository      : POPDataRepository
    @Inject lateinit var popRepository          : POPRepository
    @Inject lateinit var settingRepository      : SettingRepository
    @Inject lateinit var errorLogRepository     : ErrorRepository
    @Inject lateinit var accountRepository         : AccountRepository
    @Inject lateinit var layoutRepository          : LayoutRepository
    @Inject lateinit var layoutMappingRepository   : LayoutMappingRepository
    @Inject lateinit var mediaProjectionManager    : MediaProjectionManager
    @Inject lateinit var anrWatchDog               : ANRWatchDog
    @Inject lateinit var appHealthRepository       : AppHealthRepository

    /**
     * True while at least one activity is started. It turns false after the last one stops and the
     * process is out of the foreground. Only the lifecycle callbacks below change it.
     */
    var isPlayerRunning: Boolean = false
        private set

    /**
     * Created in setupDownloader during onCreate; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var kupilDownloader: KupilDownloader

    override fun onCreate() {
        super.onCreate()
        // Must precede the holder assignments below, since get_context() reads this lateinit
        // property and would throw if it were still unset.
        context = this

        // Publishes the instances Hilt created here, so code reading the get_ accessors shares the
        // same objects as the injected fields.
        get_accountRepository().value           = accountRepository
        get_layoutRepository().value            = layoutRepository
        get_layoutMappingRepository().value     = layoutMappingRepository
        get_context().value                     = context
        get_mediaProjectionManager().value      = mediaProjectionManager

        get_proofOfPlayRepository().value = proofOfPlayRepository
        get_popDataRepository().value = popDataRepository
        get_popRepository().value = popRepository
        get_settingRepository().value = settingRepository
        get_errorLogRepository().value = errorLogRepository

        // WorkManager is initialized first, so setupWorkManager can enqueue work on it at the end
        // of this sequence.
        initializeWorkManager()
        initializeFirebaseRemoteConfig()
        setupFirebase()
        setupDownloader()
        setupRegisterCallBack()
        setupWorkManager()
        // The connection below is this class's own; binding it here starts SocketIOService, whose
        // socket then delivers the server's SERVER_SOCKET commands.
        bindService(android.content.Intent(this, SocketIOService::class.java), serviceConnection, BIND_AUTO_CREATE)

        CrashlyticsUtils.setupGlobalCrashlyticsKeys(this)

        checkLastExitReason()

        // Schedules a restart at every process start, using the stored delay and whether autoStart
        // equals 1. The first activity to start cancels it again.
        val pref = TornerexSignPreferences()
        RestartScheduler.schedule(
            this,
            pref.startDelay,
            pref.autoStart == 1
        )
    }
    /**
     * Any exception from the report is caught and printed, so a failure here never interrupts
     * onCreate.
     */
    private fun checkLastExitReason() {
            try {
                this.appHealthRepository.checkAndReportPreviousExit()
                LogUtils.d("SilentCrash", "Laporan Terkirim dengan User ID!")
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    private val serviceConnection = object : android.content.ServiceConnection {
        override fun onServiceConnected(name: android.content.ComponentName?, serviceBinder: android.os.IBinder?) {
            // The cast requires the binder to be SocketIOService.LocalBinder; any other binder
            // type throws ClassCastException.
            val binder = serviceBinder as SocketIOService.LocalBinder
            val socket = binder.getService().socket
            // Without a socket, no listener is registered for this connection.
            if (socket != null) {
                socket.on("SERVER_SOCKET") { data ->
                    // The JSON payload arrives as the first listener argument
                    val args = data.firstOrNull().toString()
                    // A payload that is not a JSON object, or that lacks groupID, clientID or
                    // action, raises JSONException, which is printed and the event is dropped. An
                    // event with no arguments becomes the string "null" and ends the same way.
                    try {
                        val jsonObject = JSONObject(args)
                        val groupID = jsonObject.getString("groupID")
                        val clientID = jsonObject.getString("clientID")
                        val actionMsg = jsonObject.getString("action")
                        handleSocketIOData(groupID, clientID, actionMsg)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun onServiceDisconnected(name: android.content.ComponentName?) {
        }
    }

    private fun handleSocketIOData(groupId: String, clientId: String, action: String) {
        LogUtils.d("CheckSocket : handleSocketIOData: $groupId , $clientId , $action")

    }

    private fun setupRegisterCallBack() {
        registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {

            // Counts started-but-not-stopped activities, so switching between activities never
            // looks like going to the background.
            private var foregroundCount = 0

            override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: android.app.Activity) {
                // The post-increment tests the old value, so only a start from zero marks the
                // player running and cancels the pending restart. For example, A starts (0→1) and
                // triggers it; then B starts (1→2) and A stops (2→1), which leave it untouched.
                if (foregroundCount++ == 0) {
                    isPlayerRunning = true
                    get_isPlayerRunning().value = true
                    RestartScheduler.cancel(this@TornerexSignApp)

                }
            }

            override fun onActivityResumed(activity: android.app.Activity) {
            }

            override fun onActivityPaused(activity: android.app.Activity) {}

            override fun onActivityStopped(activity: android.app.Activity) {
                /*
                 * Jika semua activity di-stop, berarti app benar-benar ke background.
                 * Bedakan dengan pindah-pindah activity yang masih ada activity aktif.
                 */
                if (--foregroundCount == 0) {
                    // Reaching zero means the last visible activity stopped, e.g. B stops (1→0)
                    // after Home is pressed. The importance check then decides whether the process
                    // really left the foreground.
                    val am = getSystemService(android.content.Context.ACTIVITY_SERVICE)
                            as android.app.ActivityManager

                    /*
                     * Cek apakah app masih punya proses foreground yang aktif.
                     */
                    val processes: List<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses
                    // Yields false unless some entry has this package's process name with
                    // IMPORTANCE_FOREGROUND.
                    val stillForeground = processes.any { proc ->
                        proc.processName == packageName &&
                                proc.importance == android.app.ActivityManager
                            .RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    }

                    // Marks the player stopped and schedules the restart with the same preference
                    // values used at startup.
                    if (!stillForeground) {
                        isPlayerRunning = false
                        get_isPlayerRunning().value = false

                        val pref = TornerexSignPreferences()
                        RestartScheduler.schedule(
                            this@TornerexSignApp,
                            pref.startDelay,
                            pref.autoStart == 1
                        )
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: android.app.Activity) {
            }
        })
    }

    private fun setupDownloader() {
        // Built from the application context, so the downloader is not tied to any activity's
        // lifetime.
        kupilDownloader = KupilDownloader.create(applicationContext)
    }

    private fun setupFirebase() {
        FirebaseApp.initializeApp(applicationContext)
        // Collection is switched on at every start, whatever setting was stored before.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun initializeFirebaseRemoteConfig() {
        // Remote Config may fetch from the server at most once per 3600 seconds, i.e. one hour.
        // setConfigSettingsAsync returns a Task that is not awaited here.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()

        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)
    }

    private fun setupWorkManager() {
        // Runs last in the onCreate setup sequence, after WorkManager.initialize has already
        // completed.
        WorkManagerUtils.enqueueClearMemoryWorker(this, false)
    }

    private fun initializeWorkManager() {
        val config = Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .setWorkerFactory(workerFactory)
            .build()

        // Initializes WorkManager explicitly with INFO-level logging and the injected worker
        // factory.
        WorkManager.initialize(this, config)
    }

    /**
     * Builds the same INFO-level configuration as initializeWorkManager, so both paths yield
     * matching logging settings and worker factory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .setWorkerFactory(workerFactory)
            .build()
}
