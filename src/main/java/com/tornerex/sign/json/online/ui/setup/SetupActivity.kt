/*
 * Runs the first-run setup screen. The user picks online or offline mode, can turn on sync, and in
 * sync mode picks a master or slave role; the screen then checks the matching fields, saves the
 * choices and opens MainActivity. setupSetting wires the switches, which change the private flags
 * isOnline, isSyncOrSingle, isSlave and isMaster and clear the inputs. validateSetting reads those
 * flags to pick one of six paths. Online paths schedule the API worker and wait for a
 * DownloadStatusLiveData event. Offline paths wait a fixed five seconds. Both then write
 * preferences, send analytics, may write a JSON config file, open MainActivity and finish.
 */
package com.tornerex.sign.json.online.ui.setup

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.github.anrwatchdog.ANRWatchDog
import com.google.firebase.analytics.FirebaseAnalytics
import com.tornerex.sign.json.databinding.ActivitySetupBinding
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.data.local.utils.buildSuccessMessage
import com.tornerex.sign.json.online.domain.model.Config
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.ui.registeronline.RegisterOnlineActivity
import com.tornerex.sign.json.online.utils.ConfigManager
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.DialogUtils
import com.tornerex.sign.json.online.utils.ExtractUtils
import com.tornerex.sign.json.online.utils.JsonUtils
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.PermissionUtils
import com.tornerex.sign.json.online.utils.StorageUtils
import com.tornerex.sign.json.online.utils.UnzipResult
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData
import com.tornerex.sign.json.online.utils.download.StatusDownload
import com.tornerex.sign.json.online.utils.ext.allowOnlyNumbersAndDecimal
import com.tornerex.sign.json.online.utils.ext.debounceClick
import com.tornerex.sign.json.online.utils.ext.gone
import com.tornerex.sign.json.online.utils.ext.handleOnBackPress
import com.tornerex.sign.json.online.utils.ext.hideError
import com.tornerex.sign.json.online.utils.ext.hideKeyboard
import com.tornerex.sign.json.online.utils.ext.openActivity
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.ext.showError
import com.tornerex.sign.json.online.utils.ext.showSnackBarError
import com.tornerex.sign.json.online.utils.ext.visible
import com.tornerex.sign.json.online.utils.firebase.analytics.AnalyticsUtils
import com.tornerex.sign.json.online.utils.firebase.crashlytics.CrashlyticsUtils
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils
import com.tornerex.sign.json.online.utils.thread.NavExecutors
import com.tornerex.sign.json.online.utils.widget.toast.ToastCustom
import com.tornerex.sign.json.online.utils.widget.toast.ToastType
import com.tornerex.sign.json.online.worker.utils.TornerexWorkManager
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils
import com.tornerex.sign.json.player.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt injects the lateinit fields during super.onCreate, so no handler may read them before
 * onCreate has called super.
 */
@AndroidEntryPoint
class SetupActivity : Hilt_SetupActivity<ActivitySetupBinding>() {

    /**
     * Passed to every AnalyticsUtils.trackEvent call for the offline save, the download-status
     * events and the failure events.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var firebasePerformanceUtils: FirebasePerformanceUtils

    /**
     * Its mainExecutor runs the restart after logout.
     */
    @Inject
    lateinit var navExecutors: NavExecutors

    @Inject
    lateinit var anrWatchDog: ANRWatchDog

    override fun getViewBinding(): ActivitySetupBinding =
        ActivitySetupBinding.inflate(layoutInflater)

    private var isCloud = true
    /**
     * Mirrors the msOnline switch and picks the online or offline half of validateSetting.
     */
    private var isOnline = true
    private var isExit = false
    /**
     * Request code passed to startActivityForResult in showFileChooser; any handler of the picked
     * ZIP must match this same value.
     */
    val PICK_FILE_REQUEST_CODE = 1511
    /**
     * Gates every offline branch of validateSetting; both branches of the online switch listener
     * reset it to false.
     */
    private var isUriZipFile = false

    // offline main
    private var isSlave = false

    // offline setting
    private var totalPlayer: String = ""
    /**
     * ipAddress, portIp and playerIndex are copied from their fields only after validation passes;
     * clearSlaveDefault resets them to "" and analytics and config send them through orNull with a
     * "-" fallback.
     */
    private var ipAddress: String = ""
    private var portIp: String = ""
    private var playerIndex: String = ""

    /**
     * Set true when the slave switch is turned off, or by initMasterDefault(true); when true, the
     * stored IP is the device's local address instead of the typed one.
     */
    private var isMaster = false
    /**
     * Mirrors msSync; isOnline() forces it back to false each time online mode is applied.
     */
    private var isSyncOrSingle = false

    /**
     * Built on first access and then shared by every method, so all reads and writes go to the
     * same preferences instance.
     */
    internal val tornerexSignPreferences: TornerexSignPreferences by lazy {
        TornerexSignPreferences()
    }

    /**
     * Empty because the only observer is attached later, in startApiRequestWorker, once a save
     * begins.
     */
    override fun subscribeToLiveData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the injected fields are ready before any listener can fire.
        initView()
    }

    private fun initView() {
        // Order: back handling, then the switch wiring with its initial state, then the version
        // label.
        handleOnBackPress()
        setupSetting()
        setupVersion()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupSetting() {
        with(binding) {
            vAccountInformation.ivClose.gone()
            vAccountInformation.llSetting.visible()
            // Save runs validateSetting, which picks the path from the flags as they stand at tap
            // time.
            vAccountInformation.mbSaveSetting.debounceClick {
                validateSetting()
            }

            vAccountInformation.mbAttachFile.setOnClickListener {
                setupBtnChooseFile()
            }

            vAccountInformation.mbAccountInformation.debounceClick {
                hideKeyboard(this@SetupActivity)

                // The callback gets true only when the user confirms; on false nothing changes.
                DialogUtils.showDialogAccountInformation(this@SetupActivity) {
                    if (it) {
                        // Falls back to an empty RegisterOnline so a logout notification is sent
                        // even when no user is stored.
                        val userData = tornerexSignPreferences.userData ?: RegisterOnline()
                        WorkManagerUtils.sendLogoutNotification(this@SetupActivity, userData)
                        // The config-mode flag is read here, before clearAllData runs a few lines
                        // below.
                        if (tornerexSignPreferences.isTornerexConfig) {
                            StorageUtils.deleteFolderTornerexConfig(this@SetupActivity)
                        }
                        // Resets the in-memory flags and empties the inputs, then wipes the stored
                        // preferences.
                        defaultSetting()
                        defaultEditTextSetting()
                        tornerexSignPreferences.clearAllData()
                        showProgressLoading()

                        // The lambda runs once the folder deletion reports back.
                        StorageUtils.deleteFolderTornerex(this@SetupActivity) {
                            // Show success toast
                            ToastCustom.showCustomToast(
                                this@SetupActivity,
                                ToastType.TOAST_SUCCESS_DEFAULT.string,
                                "Success Logout"
                            )

                            // Keeps the loading overlay up for 1.5 s so the success toast is seen.
                            lifecycleScope.launch {
                                delay(1500)
                                hideProgressLoading()
                                vAccountInformation.llSetting.gone()
                            }

                            // makeRestartActivityTask builds an intent that clears the task and
                            // starts the launcher activity. exit(0) then ends the process, so no
                            // in-memory state from this session survives.
                            navExecutors.mainExecutor.execute {
                                val pm = packageManager
                                val intent = pm.getLaunchIntentForPackage(packageName)
                                startActivity(Intent.makeRestartActivityTask(intent?.component))
                                Runtime.getRuntime().exit(0)
                            }
                        }
                    }
                }
            }

            // Both branches differ only in the flag value: any toggle empties the inputs, forgets
            // the chosen ZIP and clears the stored master and slave data. Example: switching
            // offline to online hides the upload area, turns sync off and unchecks slave.
            vAccountInformation.msOnline.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    isOnline = true
                    isOnline(true)
                    defaultEditTextSetting()
                    vAccountInformation.tilZipName.gone()

                    isUriZipFile = false

                    clearMasterDefault()
                    clearSlaveDefault()
                } else {
                    isOnline = false
                    isOnline(false)
                    defaultEditTextSetting()
                    vAccountInformation.tilZipName.gone()

                    isUriZipFile = false

                    clearMasterDefault()
                    clearSlaveDefault()
                }
            }

            // Applies the switch's initial state once, because its listener only reacts to
            // changes.
            if (vAccountInformation.msOnline.isChecked) {
                isOnline = true
                isOnline(true)
                clearMasterDefault()
                clearSlaveDefault()
            } else {
                isOnline = false
                isOnline(false)
                clearMasterDefault()
                clearSlaveDefault()
            }

            // Runs before the msSlave listener is attached, so unchecking here does not trigger
            // the master/slave clearing below.
            setDefaultMasterOrSlave(false)
            if (vAccountInformation.msSlave.isChecked) {
                isSlave = true
                isSlave(true)
                isMaster = false
            } else {
                isSlave = false
                isSlave(false)
            }

            // Exactly one role is active at a time: slave on sets isMaster false and clears master
            // data; slave off makes this device master and clears slave data.
            vAccountInformation.msSlave.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    isSlave = true
                    isSlave(true)
                    isMaster = false
                    clearMasterDefault()
                } else {
                    isSlave = false
                    isSlave(false)
                    isMaster = true
                    clearSlaveDefault()
                }
            }

            // Set before the msSync listener is attached, so it does not fire it. isOnline() has
            // already set isSyncOrSingle to false, so the switch starts unchecked.
            vAccountInformation.msSync.isChecked = isSyncOrSingle

            if (vAccountInformation.msSync.isChecked) {
                isSyncOrSingle = true
                vAccountInformation.llSingleOrSync.visible()
                initMasterDefault(true)
            } else {
                isSyncOrSingle = false
                vAccountInformation.llSingleOrSync.gone()
                initMasterDefault(false)
            }

            // beginDelayedTransition animates the visibility change of the sync block. When sync
            // is turned off, unchecking msSlave first fires the slave listener, which sets
            // isMaster true. The last line then sets isMaster back to false, so single mode ends
            // with neither role.
            vAccountInformation.msSync.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    isSyncOrSingle = true
                    vAccountInformation.llSingleOrSync.visible()
                    TransitionManager.beginDelayedTransition(binding.mcRoot, AutoTransition())

                    defaultEditTextSetting()
                    initMasterDefault(true)
                    clearMasterDefault()
                    clearSlaveDefault()
                } else {
                    isSyncOrSingle = false
                    vAccountInformation.msSlave.isChecked = false
                    TransitionManager.beginDelayedTransition(binding.mcRoot, AutoTransition())
                    vAccountInformation.llSingleOrSync.gone()

                    defaultEditTextSetting()
                    initMasterDefault(false)
                    clearSlaveDefault()
                    clearMasterDefault()
                    setDefaultMasterOrSlave(false)
                    isMaster = false
                }
            }
        }
    }

    /**
     * The three flags pick the branch, and every combination is covered. Online without sync needs
     * no input. Sync master needs a total player count. Sync slave needs the IP and the player
     * index. Offline branches check the ZIP first, so its toast wins over field errors. Example:
     * offline, sync on, slave off, no ZIP chosen shows only the ZIP toast.
     */
    private fun validateSetting() {
        with(binding) {
            if (isOnline && !isSyncOrSingle) {
                goToMainActivityOnline()
            } else if (isOnline && isSyncOrSingle && !isSlave) {
                // Trimmed, so a field holding only spaces counts as empty.
                val totalPlayer = vAccountInformation.tieTotalPlayer.text.toString().trim()

                if (totalPlayer.isEmpty()) {
                    vAccountInformation.tilTotalPlayer.showError("This field is required")
                    return
                }

                vAccountInformation.tilTotalPlayer.hideError()

                // Copied to the field only after validation, so a failed save leaves the last
                // accepted value.
                this@SetupActivity.totalPlayer = totalPlayer

                goToMainActivityOnline()

            } else if (isOnline && isSyncOrSingle && isSlave) {
                val ipAddressPlayer = vAccountInformation.tieIpAddress.text.toString().trim()
                val indexPlayer = vAccountInformation.tieNumberOfPlayer.text.toString().trim()

                if (ipAddressPlayer.isEmpty()) {
                    vAccountInformation.tilIpAddress.showError("This field is required")
                    return
                }

                if (indexPlayer.isEmpty()) {
                    // The IP passed at this point, so its error is cleared before the index error
                    // is shown.
                    vAccountInformation.tilIpAddress.hideError()
                    vAccountInformation.tilNumberOfPlayer.showError("This field is required")
                    return
                }

                vAccountInformation.tilIpAddress.hideError()
                vAccountInformation.tilNumberOfPlayer.hideError()

                this@SetupActivity.ipAddress = ipAddressPlayer
                this@SetupActivity.portIp = vAccountInformation.tiePortServer.text.toString().trim()
                this@SetupActivity.playerIndex = indexPlayer

                goToMainActivityOnline()

            } else if (!isOnline && !isSyncOrSingle) {
                // Offline single mode needs only the ZIP.
                if (isUriZipFile) {
                    goToMainActivityOffline()
                } else {
                    showErrorZip()
                }
            } else if (!isOnline && isSyncOrSingle && !isSlave) {
                val totalPlayer = vAccountInformation.tieTotalPlayer.text.toString().trim()

                // ZIP is checked before the total player field.
                if (!isUriZipFile) {
                    showErrorZip()
                    return
                }

                if (totalPlayer.isEmpty()) {
                    vAccountInformation.tilTotalPlayer.showError("This field is required")
                    return
                }

                vAccountInformation.tilTotalPlayer.hideError()

                this@SetupActivity.totalPlayer = totalPlayer

                goToMainActivityOffline()

            } else if (!isOnline && isSyncOrSingle && isSlave) {
                val ipAddressPlayer = vAccountInformation.tieIpAddress.text.toString().trim()
                val indexPlayer = vAccountInformation.tieNumberOfPlayer.text.toString().trim()

                if (!isUriZipFile) {
                    showErrorZip()
                    return
                }

                if (ipAddressPlayer.isEmpty()) {
                    vAccountInformation.tilIpAddress.showError("This field is required")
                    return
                }

                if (indexPlayer.isEmpty()) {
                    vAccountInformation.tilIpAddress.hideError()
                    vAccountInformation.tilNumberOfPlayer.showError("This field is required")
                    return
                }

                vAccountInformation.tilIpAddress.hideError()
                vAccountInformation.tilNumberOfPlayer.hideError()

                this@SetupActivity.ipAddress = ipAddressPlayer
                this@SetupActivity.portIp = vAccountInformation.tiePortServer.text.toString().trim()
                this@SetupActivity.playerIndex = indexPlayer

                goToMainActivityOffline()
            }
        }
    }

    /**
     * Example: appVersion "2.1.0" gives "V 2.1.0"; a null version gives "V null" through the
     * string template in concat.
     */
    private fun setupVersion() {
        binding.tvVersion.text = concat("V", DeviceInfoUtils.appVersion)
    }

    private fun startApiRequestWorker() {
        // Schedules the background API task, then observes download status with this activity as
        // lifecycle owner, so delivery stops when the activity is destroyed.
        // A status left from an earlier run would reach the new observer at once, so it is
        // cleared before observing.
        TornerexWorkManager.scheduleApiTask(this)
        DownloadStatusLiveData.value = StatusDownload.NO_DOWNLOAD_IN_PROGRESS
        DownloadStatusLiveData.observe(this, downloadStatusLiveDataObserver)
    }

    /**
     * Writes nothing itself; preferences are written by the observer when a completion status
     * arrives.
     */
    private fun goToMainActivityOnline() {
        showCustomLoading("Wait until loading is complete, do not exit this page")

        startApiRequestWorker()
    }

    /**
     * Waits a fixed 5 s rather than for any work to finish, then stores the settings and leaves.
     */
    private fun goToMainActivityOffline() {
        showCustomLoading("Wait until loading is complete, do not exit this page")

        lifecycleScope.launch {
            delay(5000)
            hideProgressLoading()

            // portIp is the port typed for a slave, or "".
            tornerexSignPreferences.ipAddress = if (isMaster) DeviceInfoUtils.ipAddressLocal else ipAddress
            tornerexSignPreferences.playerIndex = playerIndex
            tornerexSignPreferences.playerPort = portIp
            tornerexSignPreferences.master = isMaster
            tornerexSignPreferences.slave = isSlave
            tornerexSignPreferences.totalPlayer = totalPlayer
            tornerexSignPreferences.syncOrSingle = isSyncOrSingle

            // Same keys as the online events, with Online false, so both modes can be compared in
            // analytics.
            val eventBundle = mapOf<String, Any>(
                "Online" to false,
                "IP_Address" to ipAddress.orNull("-"),
                "Player_Index" to playerIndex.orNull("-"),
                "Port_IP" to portIp.orNull("-"),
                "Master" to isMaster.orNull(false),
                "Slave" to isSlave.orNull(false),
                "Total_Player" to totalPlayer.orNull("-"),
                "Sync_Or_Single" to isSyncOrSingle.orNull(false)
            )

            AnalyticsUtils.trackEvent(
                firebaseAnalytics,
                RegisterOnlineActivity::class.java,
                "Offline_Mode",
                eventBundle
            )

            // register and setup are set before MainActivity opens.
            setIsRegister(true)
            tornerexSignPreferences.online = false
            tornerexSignPreferences.setup = true

            // The config file is written only in config mode; nameLayout stays null on this path.
            if (tornerexSignPreferences.isTornerexConfig) {
                saveToFileConfig(isOnline = false)
            }

            openActivity(this@SetupActivity, MainActivity::class.java)
            // finish removes the setup screen from the back stack.
            finish()
        }
    }

    /**
     * The branches differ only in whether the ZIP upload area is shown. setupSync(false) unchecks
     * msSync; if sync was on, this fires its listener, which clears inputs and sets isMaster
     * false.
     */
    private fun isOnline(isOnline: Boolean) {
        with(binding) {
            if (isOnline) {
                vAccountInformation.rlUpload.gone()
                setupSync(false)
                setDefaultMasterOrSlave(false)
                isSyncOrSingle = false
            } else {
                vAccountInformation.rlUpload.visible()
                setupSync(false)
                setDefaultMasterOrSlave(false)
                isSyncOrSingle = false
            }
        }
    }

    private fun isSlave(isSlave: Boolean) {
        with(binding) {
            // A slave enters the IP and its own index; a master enters the total player count
            // instead.
            if (isSlave) {
                setEditTextIpAddress(true)
                setEditTextPortAddress(true)
                vAccountInformation.tilNumberOfPlayer.visible()
                vAccountInformation.tilTotalPlayer.gone()
            } else {
                setEditTextIpAddress(false)
                setEditTextPortAddress(false)
                vAccountInformation.tilNumberOfPlayer.gone()
                vAccountInformation.tilTotalPlayer.visible()
            }
        }
    }

    /**
     * isSlave becomes false whatever the argument; all shown calls pass false. Once the msSlave
     * listener is attached, a real change of the switch here also fires it.
     */
    private fun setDefaultMasterOrSlave(isDefault: Boolean) {
        binding.vAccountInformation.msSlave.isChecked = isDefault
        isSlave = false

        Log.d("CheckOFFLINE", "setDefaultMasterOrSlave: $isSlave")
    }

    private fun setEditTextIpAddress(isEnabled: Boolean) {
        with(binding) {
            vAccountInformation.tilIpAddress.isEnabled = isEnabled
            vAccountInformation.tieIpAddress.isEnabled = isEnabled
            // The allowOnlyNumbersAndDecimal input rule is applied on each call, whether the field
            // is being enabled or disabled.
            vAccountInformation.tieIpAddress.allowOnlyNumbersAndDecimal()
        }
    }

    private fun setEditTextPortAddress(isEnabled: Boolean) {
        // Turns the port input layout on or off together with the IP field.
        with(binding) {
            vAccountInformation.tilPortServer.isEnabled = isEnabled
            vAccountInformation.tilPortServer.isEnabled = isEnabled
        }
    }

    private fun setupSync(isChecked: Boolean) {
        with(binding) {
            // Setting isChecked in code fires msSync's listener when the state actually changes.
            vAccountInformation.msSync.isChecked = isChecked
        }
    }

    /**
     * Empties only the views; unlike clearSlaveDefault and clearMasterDefault, it leaves
     * preferences and fields untouched.
     */
    private fun defaultEditTextSetting() {
        with(binding) {
            vAccountInformation.tiePortServer.setText("")
            vAccountInformation.tieIpAddress.setText("")
            vAccountInformation.tieNumberOfPlayer.setText("")
            vAccountInformation.tieTotalPlayer.setText("")
        }
    }

    /**
     * Resets the in-memory flags only; isMaster and the views are left as they are.
     */
    fun defaultSetting() {
        isCloud = true
        isOnline = true
        isSlave = false
        isSyncOrSingle = false
    }

    /**
     * Receives worker progress after a save. The two completion statuses differ only in layout key
     * and config writing. Campaign always writes the config file. Default writes it only in config
     * mode. Failure statuses cancel the worker and keep the user on this screen so they can save
     * again.
     */
    private val downloadStatusLiveDataObserver = Observer<StatusDownload> { status ->
        when (status) {
            StatusDownload.DOWNLOAD_COMPLETED_CAMPAIGN -> {
                lifecycleScope.launch {
                    delay(5000)
                    hideProgressLoading()
                    // A master stores the device's own local address; a slave stores the IP it
                    // typed.
                    val ipAddressValue = if (isMaster) DeviceInfoUtils.ipAddressLocal else ipAddress
                    tornerexSignPreferences.online = true
                    tornerexSignPreferences.ipAddress = ipAddressValue
                    tornerexSignPreferences.playerIndex = playerIndex
                    tornerexSignPreferences.playerPort = portIp
                    tornerexSignPreferences.master = isMaster
                    tornerexSignPreferences.slave = isSlave
                    tornerexSignPreferences.totalPlayer = totalPlayer
                    tornerexSignPreferences.syncOrSingle = isSyncOrSingle

                    val eventBundle = mapOf<String, Any>(
                        "Online" to true,
                        "IP_Address" to ipAddressValue.orNull("-"),
                        "Player_Index" to playerIndex.orNull("-"),
                        "Port_IP" to portIp.orNull("-"),
                        "Master" to isMaster.orNull(false),
                        "Slave" to isSlave.orNull(false),
                        "Total_Player" to totalPlayer.orNull("-"),
                        "Sync_Or_Single" to isSyncOrSingle.orNull(false)
                    )

                    AnalyticsUtils.trackEvent(
                        firebaseAnalytics,
                        RegisterOnlineActivity::class.java,
                        "DOWNLOAD_COMPLETED_CAMPAIGN",
                        eventBundle
                    )

                    val logData = buildSuccessMessage(
                        RegisterOnlineActivity::class,
                        "Download Status",
                        "DOWNLOAD_COMPLETED"
                    )

                    LogUtils.setLogData(this@SetupActivity, logData)

                    // The campaign layout key is set before the config is saved.
                    tornerexSignPreferences.setCampaignOrDefault("keyIsCampaignLayout")
                    saveToFileConfig("keyIsCampaignLayout", isOnline = true)
                    setIsRegister(true)
                    tornerexSignPreferences.setup = true
                    openActivity(this@SetupActivity, MainActivity::class.java)
                    finish()
                }
            }

            StatusDownload.DOWNLOAD_COMPLETED_DEFAULT -> {
                lifecycleScope.launch {
                    delay(5000)
                    hideProgressLoading()
                    // Same choice of IP as the campaign case.
                    val ipAddressValue = if (isMaster) DeviceInfoUtils.ipAddressLocal else ipAddress
                    tornerexSignPreferences.online = true
                    tornerexSignPreferences.ipAddress = ipAddressValue
                    tornerexSignPreferences.playerIndex = playerIndex
                    tornerexSignPreferences.playerPort = portIp
                    tornerexSignPreferences.master = isMaster
                    tornerexSignPreferences.slave = isSlave
                    tornerexSignPreferences.totalPlayer = totalPlayer
                    tornerexSignPreferences.syncOrSingle = isSyncOrSingle

                    val eventBundle = mapOf<String, Any>(
                        "Online" to true,
                        "IP_Address" to ipAddressValue.orNull("-"),
                        "Player_Index" to playerIndex.orNull("-"),
                        "Port_IP" to portIp.orNull("-"),
                        "Master" to isMaster.orNull(false),
                        "Slave" to isSlave.orNull(false),
                        "Total_Player" to totalPlayer.orNull("-"),
                        "Sync_Or_Single" to isSyncOrSingle.orNull(false)
                    )

                    AnalyticsUtils.trackEvent(
                        firebaseAnalytics,
                        RegisterOnlineActivity::class.java,
                        "DOWNLOAD_COMPLETED_DEFAULT",
                        eventBundle
                    )

                    val logData = buildSuccessMessage(
                        RegisterOnlineActivity::class,
                        "Download Status",
                        "DOWNLOAD_COMPLETED"
                    )

                    LogUtils.setLogData(this@SetupActivity, logData)

                    // Unlike the campaign case, register is set before the layout key.
                    setIsRegister(true)
                    tornerexSignPreferences.setCampaignOrDefault("keyIsDefaultLayout")
                    tornerexSignPreferences.setup = true

                    if (tornerexSignPreferences.isTornerexConfig) {
                        saveToFileConfig("keyIsDefaultLayout", isOnline = true)
                    }

                    openActivity(this@SetupActivity, MainActivity::class.java)
                    finish()

                    // Runs after finish() is requested, on a screen that is closing.
                    binding.mcRoot.visible()
                }
            }

            StatusDownload.DOWNLOAD_FAILED -> {
                // Cancels the scheduled task, so pressing save again schedules a fresh one.
                TornerexWorkManager.cancelScheduledApiTask(this@SetupActivity)
                AnalyticsUtils.trackEvent(
                    firebaseAnalytics,
                    RegisterOnlineActivity::class.java,
                    "DOWNLOAD_FAILED",
                    mapOf()
                )

                // buildSuccessMessage is also used to format this failure entry for LogUtils.
                val logData = buildSuccessMessage(
                    RegisterOnlineActivity::class,
                    "Download Status",
                    "DOWNLOAD_FAILED"
                )

                LogUtils.setLogData(this@SetupActivity, logData)
                hideProgressLoading()

                // Loading is hidden first so the error snackbar is visible.
                binding.clRoot.showSnackBarError(
                    "We're sorry, there is something wrong. Please try again!",
                    0
                )

                LogUtils.d("CheckValue", ": DOWNLOAD_FAILED")
            }

            StatusDownload.NO_LAYOUT_DOWNLOAD -> {
                hideProgressLoading()
                AnalyticsUtils.trackEvent(
                    firebaseAnalytics,
                    RegisterOnlineActivity::class.java,
                    "NO_LAYOUT_DOWNLOAD",
                    mapOf()
                )

                val logData = buildSuccessMessage(
                    RegisterOnlineActivity::class,
                    "Download Status",
                    "NO_LAYOUT_DOWNLOAD"
                )

                LogUtils.setLogData(this@SetupActivity, logData)

                binding.clRoot.showSnackBarError("No Layout To Show", 0)

                // As with failure, the task is cancelled and the user stays on the setup screen.
                TornerexWorkManager.cancelScheduledApiTask(this@SetupActivity)
                LogUtils.d("CheckValue", ": NO_LAYOUT_DOWNLOAD")
            }

            else -> {
                // Any other status is only logged; the loading overlay stays up until a handled
                // status arrives.
                LogUtils.d("DownloadStatus", "Unhandled: ${status.name}")
            }
        }
    }

    private fun showErrorZip() {
        // Shown by every offline branch of validateSetting when no ZIP has been chosen.
        ToastCustom.showCustomToast(
            this@SetupActivity,
            ToastType.TOAST_ERROR_DEFAULT.string,
            "Please insert your file ZIP"
        )
    }

    private fun setupBtnChooseFile() {
        // When permission is missing, only the request is made; the user must tap again after
        // granting to open the chooser.
        if (!PermissionUtils.isPermissionStorageGranted(this)) {
            PermissionUtils.requestPermissionStorageAndCamera(this)
        } else {
            showFileChooser()
        }
    }

    private fun showFileChooser() {
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/zip" // Filter hanya file ZIP
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        try {
            startActivityForResult(
                Intent.createChooser(intent, "Select a ZIP file"),
                PICK_FILE_REQUEST_CODE
            )
        } catch (ex: ActivityNotFoundException) {
            CrashlyticsUtils.log("showFileChooser " + RegisterOnlineActivity::class.java.simpleName)
            CrashlyticsUtils.logException(ex)
        }
    }

    /**
     * Handles the ZIP picked through showFileChooser (request code PICK_FILE_REQUEST_CODE) as the
     * settings screen does: the archive is extracted into Download/Tornerex/, and only a
     * successful extraction sets isUriZipFile, which unlocks the offline branches of
     * validateSetting. On failure the error text replaces the button label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_FILE_REQUEST_CODE || resultCode != Activity.RESULT_OK) return
        val uri: Uri = data?.data ?: return
        isUriZipFile = false

        binding.vAccountInformation.mbAttachFile.showProgress { textMessage = "Process…" }
        val targetDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Tornerex/"
        )

        lifecycleScope.launch {
            val result = ExtractUtils.unzipUriToNew(
                contentResolver = contentResolver,
                zipUri = uri,
                targetDir = targetDir
            )
            with(binding.vAccountInformation) {
                tilZipName.visible()
                when (result) {
                    is UnzipResult.Success -> {
                        mbAttachFile.hideProgress { textMessage = "Choose File…" }
                        isUriZipFile = true
                        tieZipName.setText(result.extractedFileNames)
                    }

                    is UnzipResult.Failed -> {
                        tieZipName.text?.clear()
                        mbAttachFile.hideProgress { textMessage = result.errorMessage }
                    }
                }
            }
        }
    }

    /**
     * The isOnline parameter hides the field of the same name, so the caller decides the mode
     * written. The Config is built from preferences plus the in-memory fields, saved as JSON and
     * read back at once for the log. nameLayout fills layoutVersionModifiedDate and is null from
     * the offline path.
     */
    @Suppress("NAME_SHADOWING")
    fun saveToFileConfig(
        nameLayout: String? = null,
        isOnline: Boolean
    ) {
        // Same master-versus-typed IP rule as the download observer, so the file matches the
        // preferences.
        val ipAddressValue = if (isMaster) DeviceInfoUtils.ipAddressLocal else ipAddress

        val hardwareKeyUser = tornerexSignPreferences.hardwareKey
        val accountName = tornerexSignPreferences.displayName
        val deviceId = tornerexSignPreferences.deviceId
        // An empty RegisterOnline keeps the config building when no user is stored.
        val userData = tornerexSignPreferences.userData ?: RegisterOnline()

        val config = Config(
            accountKey = hardwareKeyUser,
            layoutName = tornerexSignPreferences.layoutId,
            baseUrl = tornerexSignPreferences.dynamicBaseUrl,
            userData = userData,
            online = isOnline,
            ipAddress = ipAddressValue.orNull("-"),
            playerPort = portIp.orNull("-"),
            playerIndex = playerIndex.orNull("-"),
            totalPlayer = totalPlayer.orNull("-"),
            isMaster = isMaster.orNull(false),
            isSlave = isSlave.orNull(false),
            isSyncOrSingle = isSyncOrSingle.orNull(false),
            defaultLayoutVersion = tornerexSignPreferences.layoutModifiedDate,
            defaultLayoutName = tornerexSignPreferences.defaultLayoutId,
            defaultLayoutVersionModifiedDate = tornerexSignPreferences.defaultLayoutModifiedDate,
            layoutVersion = tornerexSignPreferences.eventSchedule ?: "",
            layoutVersionModifiedDate = nameLayout,
            deviceId = deviceId,
            accountName = accountName,
            register = tornerexSignPreferences.registeredToServer,
            setup = true,
            isTornerexConfig = true,
        )

        LogUtils.d(JsonUtils.toJson(config))

        ConfigManager.saveConfig(JsonUtils.toJson(config))
        // Read back right after saving so the log shows what ConfigManager really holds.
        val configSaved = ConfigManager.loadConfig()
        LogUtils.d("Load File : $configSaved")
    }

    private fun concat(str1: String, str2: String?): String {
        // Joins the two values with a single space.
        return "$str1 $str2"
    }

    private fun initMasterDefault(isMaster: Boolean) {
        // Has no effect while slave is checked. The parameter hides the field, hence the
        // this@SetupActivity qualifier.
        if (!binding.vAccountInformation.msSlave.isChecked) {
            isSlave = false
            isSlave(false)
            this@SetupActivity.isMaster = isMaster
        }
    }

    /**
     * Clears the slave data in three places: stored preferences, the three input views and the
     * fields, and isSlave ends false.
     */
    private fun clearSlaveDefault() {
        with(binding) {
            tornerexSignPreferences.clearSlaveDefault()
            vAccountInformation.tieIpAddress.text?.clear()
            vAccountInformation.tiePortServer.text?.clear()
            vAccountInformation.tieNumberOfPlayer.text?.clear()
            portIp = ""
            ipAddress = ""
            playerIndex = ""
            isSlave = false
        }
    }

    /**
     * Master counterpart: stored master data, the total player view and the field.
     */
    private fun clearMasterDefault() {
        with(binding) {
            tornerexSignPreferences.clearMasterDefault()
            vAccountInformation.tieTotalPlayer.text?.clear()
            totalPlayer = ""
        }
    }

    internal fun setIsRegister(isRegister: Boolean) {
        // Written before MainActivity is opened on every completion path.
        tornerexSignPreferences.register = isRegister
    }
}
