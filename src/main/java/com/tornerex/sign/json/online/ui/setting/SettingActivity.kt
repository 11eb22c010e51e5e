/*
 * Runs the player's settings screen, where the user picks online or offline operation and single
 * or synchronized playback as master or slave, then applies that choice. Values flow from
 * TornerexSignPreferences into fields in getData, into switches and text fields in setInitUI, and
 * back into fields through the switch listeners installed by setupSetting. validateSetting reads
 * those fields and takes one of two paths. The online path schedules the API worker and reacts to
 * DownloadStatusLiveData, while the offline path needs an extracted ZIP and persists the fields
 * before restarting through the splash screen. The same activity also hosts a logout that wipes
 * data and restarts the process, status and device dialogs, a ZIP picker, and observers for
 * screenshot and memory-clear requests.
 */
package com.tornerex.sign.json.online.ui.setting

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.anrwatchdog.ANRWatchDog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.tornerex.sign.json.R
import com.tornerex.sign.json.databinding.ActivitySettingBinding
import com.tornerex.sign.json.databinding.ViewDeviceInformationBinding
import com.tornerex.sign.json.databinding.ViewStatusInformationBinding
import com.tornerex.sign.json.online.data.local.entity.LogEntity
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.data.local.repository.proofofplay.ProofOfPlayRepository
import com.tornerex.sign.json.online.data.local.utils.buildErrorMessage
import com.tornerex.sign.json.online.data.local.utils.buildSuccessMessage
import com.tornerex.sign.json.online.domain.model.Config
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.ui.setting.adapter.LogAdapter
import com.tornerex.sign.json.online.ui.setting.common.NetworkInformationUtils
import com.tornerex.sign.json.online.ui.usb.UsbReceiverActivity
import com.tornerex.sign.json.online.utils.ConfigManager
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.DialogUtils
import com.tornerex.sign.json.online.utils.DisplayUtils
import com.tornerex.sign.json.online.utils.ExtractUtils
import com.tornerex.sign.json.online.utils.JsonUtils
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.PermissionUtils
import com.tornerex.sign.json.online.utils.StorageUtils
import com.tornerex.sign.json.online.utils.SystemInfoProvider
import com.tornerex.sign.json.online.utils.UnzipResult
import com.tornerex.sign.json.online.utils.appupdate.VersionChecker
import com.tornerex.sign.json.online.utils.config.ConfigUtils
import com.tornerex.sign.json.online.utils.display.ScreenshotUtils
import com.tornerex.sign.json.online.utils.download.ClearMemoryStatusLiveData
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData
import com.tornerex.sign.json.online.utils.download.ScreenShotStatus
import com.tornerex.sign.json.online.utils.download.ScreenShotStatusLiveData
import com.tornerex.sign.json.online.utils.download.StatusDownload
import com.tornerex.sign.json.online.utils.ext.combinedClick
import com.tornerex.sign.json.online.utils.ext.combinedVisibleOrHide
import com.tornerex.sign.json.online.utils.ext.allowOnlyNumbersAndDecimal
import com.tornerex.sign.json.online.utils.ext.debounceClick
import com.tornerex.sign.json.online.utils.ext.gone
import com.tornerex.sign.json.online.utils.ext.hideError
import com.tornerex.sign.json.online.utils.ext.hideKeyboard
import com.tornerex.sign.json.online.utils.ext.openActivity
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.ext.orNullString
import com.tornerex.sign.json.online.utils.ext.setMargins
import com.tornerex.sign.json.online.utils.ext.showError
import com.tornerex.sign.json.online.utils.ext.showSnackBarError
import com.tornerex.sign.json.online.utils.ext.showToast
import com.tornerex.sign.json.online.utils.ext.visible
import com.tornerex.sign.json.online.utils.firebase.analytics.AnalyticsUtils
import com.tornerex.sign.json.online.utils.firebase.crashlytics.CrashlyticsUtils
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils
import com.tornerex.sign.json.online.utils.network.MacAddressUtil
import com.tornerex.sign.json.online.utils.thread.NavExecutors
import com.tornerex.sign.json.online.utils.widget.dialog.DialogWarningUtils
import com.tornerex.sign.json.online.utils.widget.toast.ToastCustom
import com.tornerex.sign.json.online.utils.widget.toast.ToastType
import com.tornerex.sign.json.online.worker.utils.TornerexWorkManager
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils
import com.tornerex.sign.json.player.activity.MainActivity
import com.tornerex.sign.json.player.activity.SplashScreenActivity

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Needs API 24 or later overall, and onCreate needs API 26. Hilt injects the lateinit fields
 * before onCreate runs, so they are usable from initView onward.
 */
@AndroidEntryPoint
@RequiresApi(Build.VERSION_CODES.N)
class SettingActivity : Hilt_SettingActivity<ActivitySettingBinding>() {

  @Inject
  lateinit var navExecutors: NavExecutors

  @Inject
  lateinit var anrWatchDog: ANRWatchDog

  @Inject
  lateinit var firebaseAnalytics: FirebaseAnalytics

  @Inject
  lateinit var firebasePerformanceUtils: FirebasePerformanceUtils

  @Inject
  lateinit var proofOfPlayRepository: ProofOfPlayRepository

  /**
   * Working copy of the mode switches. The listeners and setInitUI keep these in step with the
   * switches, and validateSetting and saveToFileConfig read only these fields, not the switches.
   */
  private var isOnline: Boolean = true
  internal var isMaster: Boolean = false
  internal var isSlave: Boolean = false
  internal var isSyncOrSingle: Boolean = false

  /**
   * Text settings copied from preferences or from the text fields on save. The offline path writes
   * them back to preferences, and clearMasterDefault and clearSlaveDefault reset them to empty
   * strings.
   */
  internal var totalPlayer: String = ""
  internal var playerIndex: String = ""
  internal var ipAddress: String = ""
  internal var portIp: String = ""
  /**
   * Set only after a successful extraction in onActivityResult. Toggling the Online switch or
   * starting a new pick resets it, so every offline branch of validateSetting demands a fresh ZIP.
   */
  private var isUriZipFile: Boolean = false
  /**
   * Latest log lists from the view model: the limited one feeds the status dialog's list and the
   * unlimited one feeds the log download. Both stay null until the first emission.
   */
  private var logEntityData: List<LogEntity>? = null
  private var logEntityAllData: List<LogEntity>? = null

  /**
   * Request code matched in onActivityResult to recognise the ZIP chooser result.
   */
  private val PICK_FILE_REQUEST_CODE = 1511

  override fun getViewBinding(): ActivitySettingBinding =
    ActivitySettingBinding.inflate(layoutInflater)

  val viewModel: SettingViewModel by viewModels()

  val logAdapter: LogAdapter by lazy { LogAdapter() }
  internal val tornerexSignPreferences: TornerexSignPreferences by lazy { TornerexSignPreferences() }
  /**
   * Computed on first access and then reused for this activity instance, so the status dialog
   * shows the same value every time it opens.
   */
  val macAddressNew: String by lazy { MacAddressUtil.getMacAddressWithoutPopup(this) }

  /**
   * getData must run before initView: it fills the fields and, through setInitUI and setupSetting,
   * sets the switch states before their listeners exist. This keeps the initial state from firing
   * the clearing listeners.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.slide_in_from_top, 0)
    hideKeyboard()
    getData()
    initView()

    // Starts a performance trace named after this class; onDestroy stops it, so the trace spans
    // the activity's lifetime.
    firebasePerformanceUtils.startTrace(
      firebasePerformanceUtils.formatTraceMessage(
        SettingActivity::class.java
      )
    )
  }

  /**
   * Refreshes the limited log list on every return to the foreground so the status dialog shows
   * current entries.
   */
  override fun onResume() {
    super.onResume()
    viewModel.fetchItemLog()
  }


  /**
   * Hook from the base activity. It keeps the log fields current, and view-model errors appear as
   * a long snackbar on the root layout.
   */
  override fun subscribeToLiveData() {
    viewModel.isLoading.observe(this) { }

    viewModel.logTransaction.observe(this) { logTransaction ->
      logEntityData = logTransaction
      handleLogTransaction(logTransaction)
    }

    viewModel.logTransactionNoLimit.observe(this) { logTransaction ->
      logEntityAllData = logTransaction
      handleLogTransactionNoLimit(logTransaction)
    }

    viewModel.errorLog.observe(this) { errorLog ->
      binding.clRoot.showSnackBarError(errorLog, Snackbar.LENGTH_LONG)
    }
  }

  fun handleLogTransactionNoLimit(logEntityAllData: List<LogEntity>) {
    this.logEntityAllData = logEntityAllData
  }

  fun handleLoading(isLoading: Boolean) {
    if (isLoading) showProgressLoading()
    else hideProgressLoading()
  }

  fun handleLogTransaction(log: List<LogEntity>) {
    this.logEntityData = log
  }

  /**
   * Reads every mode and text setting from preferences into fields, then has setInitUI mirror them
   * onto the widgets.
   */
  fun getData() {
    playerIndex = tornerexSignPreferences.playerIndex
    portIp = tornerexSignPreferences.playerPort
    isMaster = tornerexSignPreferences.isMaster
    isSlave = tornerexSignPreferences.isSlave
    totalPlayer = tornerexSignPreferences.totalPlayer
    isSyncOrSingle = tornerexSignPreferences.syncOrSingle
    isOnline = tornerexSignPreferences.isOnline
    ipAddress = tornerexSignPreferences.ipAddress
    setInitUI()
  }

  /**
   * Sets margins on the menu buttons and wires the account, save, update, close and attach-file
   * actions, then runs the other setup helpers. It finally seeds the view model with the stored
   * total data use.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  private fun initView() = with(binding.vAccountInformation) {
    // Replaces the injected analytics instance with the one from Firebase.analytics; every later
    // trackEvent call in this activity uses this one.
    firebaseAnalytics = Firebase.analytics

    mbAccountInformation.setMargins(top = 16, start = 30, end = 30, bottom = 0)
    mbSaveSetting.setMargins(top = 8, start = 30, end = 30, bottom = 0)
    mbStatusInformation.setMargins(top = 8, start = 30, end = 30, bottom = 0)
    mbCheckUpdate.setMargins(top = 8, start = 30, end = 30, bottom = 0)
    mbClose.setMargins(top = 8, start = 30, end = 30, bottom = 20)
    mbDeviceInformation.setMargins(top = 8, start = 30, end = 30, bottom = 0)
    mbNetworkInformation.setMargins(top = 8, start = 30, end = 30, bottom = 0)

    mbAccountInformation.setOnClickListener {
      hideKeyboard()
      // The account dialog reports whether logout was chosen. Only a positive answer leads to the
      // second confirmation dialog, and only "Yes" there performs the wipe.
      DialogUtils.showDialogAccountInformation(this@SettingActivity) { isLogout ->
        if (isLogout) {
          CrashlyticsUtils.log("Setting : User Click Logout")
          AnalyticsUtils.trackEvent(
            firebaseAnalytics,
            SettingActivity::class.java,
            "LOGOUT",
            emptyMap()
          )

          DialogWarningUtils.showDialogWarning(
            this@SettingActivity,
            resources.getString(R.string.txt_desc_logout_with_delete),
            firstButton = "No",
            secondButton = "Yes",
          ) { isLogout ->
            if (isLogout) {
              // Ambil data registrasi
              val registerOnline = tornerexSignPreferences.userData ?: RegisterOnline()
              // Sent before clearAllData because it needs the stored registration data; without
              // stored data, an empty RegisterOnline is sent instead.
              WorkManagerUtils.sendLogoutNotification(this@SettingActivity, registerOnline)

              // Cek TornerexConfig sebelum dihapus
              if (tornerexSignPreferences.isTornerexConfig) {
                // The isTornerexConfig flag is read before clearAllData runs, because clearing
                // preferences would reset it and skip this deletion.
                StorageUtils.deleteFolderTornerexConfig(this@SettingActivity)
              }

              // Hapus data preferensi & cancel tugas terjadwal
              tornerexSignPreferences.clearAllData()
              // Cancels the periodic API work so nothing recreates files or preferences after the
              // wipe.
              TornerexWorkManager.cancelScheduledApiTask(this@SettingActivity)
              DeviceInfoUtils.clearAppData(this@SettingActivity)

              // Hapus file konfigurasi
              StorageUtils.deleteSpecificFile(
                this@SettingActivity,
                folderName = "TornerexConfig/",
                fileName = "tornerex_config_file.dat"
              ) {
              }

              // Hapus folder tornerex
              StorageUtils.deleteFolderTornerex(this@SettingActivity) {
                // Runs only from the callback of deleteFolderTornerex, so the log entry, toast and
                // restart come after the folder deletion reports back.
                val message = this@SettingActivity::class.buildSuccessMessage(
                  code = "User Success Logout",
                  msg = "LOGOUT"
                )
                LogUtils.setLogData(this@SettingActivity, message)

                ToastCustom.showCustomToast(
                  context = this@SettingActivity,
                  typeFile = ToastType.TOAST_SUCCESS_DEFAULT.string,
                  text = "Success Logout"
                )

                // makeRestartActivityTask relaunches the launcher activity in a fresh task.
                // exit(0) then ends the process, so nothing held in memory from before logout
                // survives.
                navExecutors.getMainExecutor().execute {
                  val intent = packageManager.getLaunchIntentForPackage(packageName)
                  val mainIntent = Intent.makeRestartActivityTask(intent?.component)
                  startActivity(mainIntent)
                  Runtime.getRuntime().exit(0)
                }
              }
            }
          }
        }
      }
    }

    with(binding.vAccountInformation) {
      mbSaveSetting.setOnClickListener {
        validateSetting()
      }

      mbCheckUpdate.setOnClickListener {
        checkForPackageInstallPermission(this@SettingActivity)
      }

      // Mirrors setupClose: closing reopens MainActivity, which finished as it opened this screen.
      mbClose.setOnClickListener {
        openActivity(MainActivity::class.java)
        finish()
      }
    }

    binding.tvVersion.text = "1.5.2-emc"

    mbAttachFile.setOnClickListener {
      setupBtnChooseFile()
    }

    // These helpers only wire listeners and observers, so their order here does not matter.
    setupClose()
    setupStatusInformation()
    setupGitInformation()
    setupScreenShot()
    setupClearMemory()

    // Carries the persisted total data use into the view model, so network usage shown later
    // builds on the stored total rather than starting at zero.
    val existing = tornerexSignPreferences.totalDataUseAge
    viewModel.setInitialTotalDataUse(existing)
  }

  /**
   * Observes the global screenshot status for this activity's lifetime. Only AVAILABLE captures a
   * combined screenshot; the other states, including null, are just logged.
   */
  fun setupScreenShot() {
    ScreenShotStatusLiveData.observe(this) { status ->
      LogUtils.d("LiveData Setting", "$status")
      when (status) {
        ScreenShotStatus.AVAILABLE -> {
          ScreenshotUtils.takeScreenShotCombine(context = this,this)
          SettingActivity::class.buildSuccessMessage("ScreensShot Available")
        }

        ScreenShotStatus.NOT_AVAILABLE -> {
          LogUtils.d("CheckScreenShot", "case SCREENSHOT_NOT_AVAILABLE:")
          SettingActivity::class.buildErrorMessage("ScreensShot Not Available")
        }

        ScreenShotStatus.NONE -> {
          LogUtils.d("CheckScreenShot", "case SCREENSHOT_NONE")
          SettingActivity::class.buildErrorMessage("ScreensShot NONE")
        }

        null -> {
          LogUtils.d("CheckScreenShot", "case SCREENSHOT_NULL")
          SettingActivity::class.buildErrorMessage("ScreensShot NULL")
        }
      }
    }
  }


  /**
   * Glide's clearMemory must be called on the main thread, hence the hop through the main executor
   * even when the signal arrives elsewhere.
   */
  fun setupClearMemory() {
    ClearMemoryStatusLiveData.observe(this) { isClearMemory ->
      if (isClearMemory) {
        NavExecutors.getInstance().getMainExecutor().execute{
          Glide.get(this).clearMemory()
        }
      }
    }
  }

  fun setupStatusInformation() {
    with(binding.vAccountInformation) {

      // Starts the coroutine and opens the dialog without waiting, so the dialog may appear before
      // setupStatusInformationCoroutine finishes.
      mbStatusInformation.setOnClickListener {
        lifecycleScope.launch {
          checkDatabaseLogs()
        }
        showStatusInformation()
      }

      mbDeviceInformation.setOnClickListener {
        showDeviceInformation()
      }

      // Debounced so that rapid repeated presses do not stack several network dialogs.
      mbNetworkInformation.debounceClick {
        NetworkInformationUtils.showDialogNetworkInformation(this@SettingActivity)
      }
    }
  }

  /**
   * The close icon is always visible and behaves like the Close button: back to MainActivity.
   */
  fun setupClose() {
    with(binding.vAccountInformation.ivClose) {
      visible()
      setOnClickListener {
        openActivity(MainActivity::class.java)
        finish()
      }
    }
  }

  /**
   * Keeps the whole section hidden. The title still toggles an inner panel with a short transition
   * and swaps the arrow icon, and the four fields inside stay hidden.
   */
  fun setupGitInformation() {
    with(binding) {
      with(vAccountInformation.llGitInformation) {
        gone()
      }

      with(vAccountInformation.vGitInformation.llRootGitInformation) {
        gone()

        vAccountInformation.tvTitleGitInformation.setOnClickListener {
          if (visibility == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(binding.mcRoot, AutoTransition())
            gone()
            vAccountInformation.tvTitleGitInformation.setCompoundDrawablesWithIntrinsicBounds(
              null,
              null,
              ContextCompat.getDrawable(
                this@SettingActivity,
                R.drawable.ic_arrow_more
              ),
              null
            )
          } else {
            TransitionManager.beginDelayedTransition(binding.mcRoot, AutoTransition())
            visible()
            vAccountInformation.tvTitleGitInformation.setCompoundDrawablesWithIntrinsicBounds(
              null,
              null,
              ContextCompat.getDrawable(this@SettingActivity, R.drawable.ic_arrow_less),
              null
            )
          }
        }

        listOf(
          vAccountInformation.vGitInformation.tieNameUser,
          vAccountInformation.vGitInformation.tieBranchName,
          vAccountInformation.vGitInformation.tieCommitId,
          vAccountInformation.vGitInformation.tieCommitDate
        ).combinedVisibleOrHide(false)
      }
    }
  }

  /**
   * Switch states are assigned here before setupSetting installs their listeners, so the initial
   * values do not trigger the clearing logic. The visibility and field updates below are done by
   * hand for that reason.
   */
  fun setInitUI() = with(binding) {
    with(vAccountInformation.msSlave) {
      isChecked = tornerexSignPreferences.isSlave
    }

    with(vAccountInformation.msOnline) {
      isChecked = tornerexSignPreferences.isOnline
    }

    with(vAccountInformation.msSync) {
      isChecked = tornerexSignPreferences.syncOrSingle
    }

    with(vAccountInformation.tieIpAddress) {
      setText(tornerexSignPreferences.ipAddress)
      allowOnlyNumbersAndDecimal()
    }

    vAccountInformation.tiePortServer.setText(tornerexSignPreferences.playerPort)
    vAccountInformation.tieTotalPlayer.setText(tornerexSignPreferences.totalPlayer)
    vAccountInformation.tieNumberOfPlayer.setText(tornerexSignPreferences.playerIndex)

    // The upload row shows only when offline and not in USB mode. For example, offline with USB
    // mode on keeps it hidden, because content then comes from USB rather than from a picked ZIP.
    if (vAccountInformation.msOnline.isChecked) {
      isOnline = true
      vAccountInformation.rlUpload.gone()
    } else {
      isOnline = false
      if (tornerexSignPreferences.isUsbMode) {
        vAccountInformation.rlUpload.gone()
      } else {
        vAccountInformation.rlUpload.visible()
      }
    }

    // A stored slave setting enables the IP and port inputs and shows the player-number field;
    // otherwise the total-player field shows instead.
    if (vAccountInformation.msSlave.isChecked) {
      isSlave = true
      isSlave(true)
      isMaster = false
    } else {
      isSlave = false
      isSlave(false)
    }

    if (vAccountInformation.msSync.isChecked) {
      isSyncOrSingle = true
      vAccountInformation.llSingleOrSync.visible()
    } else {
      isSyncOrSingle = false
      vAccountInformation.llSingleOrSync.gone()
    }

    // Set before its listener exists, so restoring the stored USB mode does not run either branch.
    vAccountInformation.msFromUsb.isChecked = tornerexSignPreferences.isUsbMode
    // Turning the switch on snaps it back off, keeps the current online flag in tempOnline and hands
    // the decision to UsbReceiverActivity.
    // Because CompoundButton does not re-notify when setChecked is called from inside its own
    // listener, the off branch does not run for that reset. Turning it off rewrites the config
    // file, deletes the USB content folder and restores the online flag from tempOnline.
    vAccountInformation.msFromUsb.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        vAccountInformation.msFromUsb.isChecked = false
        tornerexSignPreferences.tempOnline = tornerexSignPreferences.isOnline
        openActivity(UsbReceiverActivity::class.java)
      } else {
        ConfigUtils.saveToFileConfig(
          tornerexSignPreferences.tempOnline,
          false,
          tornerexSignPreferences.tempOnline
        )
        StorageUtils.deleteFolderTornerexUSB(this@SettingActivity) {

        }
        tornerexSignPreferences.isUsbMode = false
        tornerexSignPreferences.isOnline = tornerexSignPreferences.tempOnline
      }
    }


    // Listeners are installed last, after every widget already reflects preferences.
    setupSetting()
  }

  /**
   * Chooses a path from the three mode fields. Online paths check only the fields their role
   * needs, and offline paths additionally require an extracted ZIP. Within a branch the first
   * missing input wins, and only one error is shown per press.
   */
  fun validateSetting() = with(binding.vAccountInformation) {
    val finalIpAddress = tieIpAddress.text.toString().trim()
    val finalNumberOfPlayer = tieNumberOfPlayer.text.toString().trim()
    val finalTotalPlayer = tieTotalPlayer.text.toString().trim()

    when {
      // Online single playback needs no input at all.
      isOnline && !isSyncOrSingle -> {
        goToMainActivityOnline()
      }

      // Online master: only the total player count is required. For example, an empty total shows
      // the error and nothing is scheduled.
      isOnline && isSyncOrSingle && !isSlave -> when {
        finalTotalPlayer.isEmpty() -> tilTotalPlayer.showError("This field is required")

        else -> {

          tilTotalPlayer.hideError()
          this@SettingActivity.totalPlayer = finalTotalPlayer
          goToMainActivityOnline()
        }
      }

      // Online slave: the IP is checked first, then the player number. With the IP filled and the
      // number empty, the IP error is cleared and only the number error is shown.
      isOnline && isSyncOrSingle && isSlave -> when {
        finalIpAddress.isEmpty() -> tilIpAddress.showError("This field is required")
        finalNumberOfPlayer.isEmpty() -> {
          tilIpAddress.hideError()
          tilNumberOfPlayer.showError("This field is required")
        }

        else -> {
          tilIpAddress.hideError()
          tilNumberOfPlayer.hideError()
          this@SettingActivity.ipAddress = finalIpAddress
          this@SettingActivity.portIp = tiePortServer.text.toString().trim()
          this@SettingActivity.playerIndex = finalNumberOfPlayer
          goToMainActivityOnline()
        }
      }


      // Offline single playback needs only a successfully extracted ZIP.
      !isOnline && !isSyncOrSingle -> {
        if (isUriZipFile) {
          goToMainActivityOffline()
        } else {
          showErrorZip()
        }
      }

      // Offline master: the ZIP check comes before the field check, so a missing ZIP is reported
      // even when the total is also empty.
      !isOnline && isSyncOrSingle && !isSlave -> when {
        !isUriZipFile -> showErrorZip()
        finalTotalPlayer.isEmpty() -> tilTotalPlayer.showError("This field is required")
        else -> {
          tilTotalPlayer.hideError()
          this@SettingActivity.totalPlayer = finalTotalPlayer
          goToMainActivityOffline()
        }
      }

      !isOnline && isSyncOrSingle && isSlave -> when {
        !isUriZipFile -> showErrorZip()
        finalIpAddress.isEmpty() -> tilIpAddress.showError("This field is required")
        finalNumberOfPlayer.isEmpty() -> {
          tilIpAddress.hideError()
          tilNumberOfPlayer.showError("This field is required")
        }

        else -> {
          tilIpAddress.hideError()
          tilNumberOfPlayer.hideError()
          this@SettingActivity.ipAddress = finalIpAddress
          this@SettingActivity.portIp = tiePortServer.text.toString().trim()
          this@SettingActivity.playerIndex = finalNumberOfPlayer
          goToMainActivityOffline()
        }
      }
    }

  }

  /**
   * Because assigning isChecked from code fires the other switches' listeners, one user toggle can
   * cascade. Online triggers Sync, and Sync triggers Slave, each clearing its own fields.
   */
  fun setupSetting() = with(binding.vAccountInformation) {
    msOnline.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        this@SettingActivity.isOnline = true
        // isOnline turns Sync and Slave off, so switching Online either way always lands in single
        // mode with all text fields and stored values cleared.
        isOnline(true)
        defaultEditTextSetting()
        tilZipName.gone()
        isUriZipFile = false
        clearMasterDefault()
        clearSlaveDefault()

      } else {
        this@SettingActivity.isOnline = false
        isOnline(false)
        defaultEditTextSetting()
        tilZipName.gone()
        isUriZipFile = false
        clearMasterDefault()
        clearSlaveDefault()
      }
    }

    // Turning Slave on clears the master total; turning it off makes this device master and clears
    // slave inputs.
    msSlave.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        this@SettingActivity.isSlave = true
        isSlave(true)
        this@SettingActivity.isMaster = false
        clearMasterDefault()
      } else {
        this@SettingActivity.isSlave = false
        isSlave(false)
        this@SettingActivity.isMaster = true
        clearSlaveDefault()
      }
    }

    // Enabling Sync makes the device master unless Slave is already checked. Disabling it forces
    // Slave off and resets the master flag.
    msSync.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        this@SettingActivity.isSyncOrSingle = true
        llSingleOrSync.visible()

        TransitionManager.beginDelayedTransition(binding.mcRoot, AutoTransition())
        defaultEditTextSetting()
        initMasterDefault(true)
        clearMasterDefault()
        clearSlaveDefault()
      } else {
        this@SettingActivity.isSyncOrSingle = false
        // This fires the Slave listener, which sets isMaster to true. The final assignment below
        // therefore runs last to leave single mode with isMaster false.
        msSlave.isChecked = false
        llSingleOrSync.gone()
        TransitionManager.beginDelayedTransition(binding.mcRoot, AutoTransition())
        defaultEditTextSetting()
        initMasterDefault(false)
        clearSlaveDefault()
        clearMasterDefault()
        setDefaultMasterOrSlave(false)
        this@SettingActivity.isMaster = false
      }
    }
  }

  /**
   * Stops any earlier scheduled work, clears stored layouts, shows a non-cancellable loader and
   * starts the worker. The loader stays until the download observer reports failure or no layout,
   * or until a completion handler takes over.
   */
  fun goToMainActivityOnline() {
    TornerexWorkManager.cancelScheduledApiTask(this)
    deleteAllDefaultAndScheduleLayout()
    showCustomLoading("Wait until loading is complete, do not exit this page", false)
    startApiRequestWorker()
  }

  /**
   * Offline path. After a 5-second wait, it writes the fields to preferences, clears stored
   * layouts, optionally rewrites the config file, marks the device offline and restarts through
   * the splash screen.
   */
  fun goToMainActivityOffline() {
    TornerexWorkManager.cancelScheduledApiTask(this)
    showCustomLoading("Wait until loading is complete, do not exit this page", false)

    lifecycleScope.launch {
      // Runs in lifecycleScope, so if the activity is destroyed during the wait, nothing below
      // executes and no preference is changed.
      delay(5000)
      hideProgressLoading()
      tornerexSignPreferences.ipAddress = if (isMaster) DeviceInfoUtils.ipAddressLocal else ipAddress
      tornerexSignPreferences.playerIndex = playerIndex
      tornerexSignPreferences.playerPort = portIp
      tornerexSignPreferences.isMaster = isMaster
      tornerexSignPreferences.isSlave = isSlave
      tornerexSignPreferences.totalPlayer = totalPlayer
      tornerexSignPreferences.syncOrSingle = isSyncOrSingle

      // Runs after the new mode values are stored, so the layout removal helpers read the updated
      // preferences.
      deleteAllDefaultAndScheduleLayout()
      val customParams = mapOf(
        "Online" to false,
        "IP_Address" to ipAddress,
        "Player_Index" to playerIndex,
        "Port_IP" to portIp,
        "Master" to isMaster,
        "Slave" to isSlave,
        "Total_Player" to totalPlayer,
        "Sync_Or_Single" to isSyncOrSingle,

        )

      AnalyticsUtils.trackEvent(
        firebaseAnalytics,
        SettingActivity::class.java,
        "Offline_Mode",
        customParams
      )

      // The config file is rewritten only when that feature flag is set, and it is written with
      // isLocal false.
      if (tornerexSignPreferences.isTornerexConfig) {
        saveToFileConfig(isLocal = false)
      }

      // Written last, just before the splash screen opens, so the next launch starts in offline
      // mode with the values stored above.
      tornerexSignPreferences.isOnline = false
      openActivity(SplashScreenActivity::class.java)
      finish()
    }
  }

  /**
   * LiveData ignores a second registration of the same observer with the same owner, so pressing
   * Save again does not duplicate reactions. A status left from an earlier run would reach the
   * observer at once, so it is cleared first.
   */
  fun startApiRequestWorker() {
    TornerexWorkManager.scheduleApiTask(this)
    DownloadStatusLiveData.value = StatusDownload.NO_DOWNLOAD_IN_PROGRESS
    DownloadStatusLiveData.observe(this, downloadStatusLiveDataObserver)
  }

  /**
   * Failure and no-layout statuses hide the loader, log the event and show a snackbar; the
   * no-layout case also cancels the scheduled work. Completion statuses start coroutines in
   * lifecycleScope, which stop if the activity is destroyed.
   */
  private val downloadStatusLiveDataObserver = Observer<StatusDownload> { statusDownload ->
    when (statusDownload) {
      StatusDownload.DOWNLOAD_FAILED -> {
        hideProgressLoading()
        AnalyticsUtils.trackEvent(
          firebaseAnalytics,
          SettingActivity::class.java,
          "DOWNLOAD_FAILED",
          emptyMap()
        )

        val message = SettingActivity::class.buildSuccessMessage(
          code = "Download Status",
          msg = "DOWNLOAD_FAILED"
        )
        LogUtils.setLogData(this, message)

        binding.clRoot.showSnackBarError(
          "We're sorry, there is something wrong. Please try again!",
          Snackbar.LENGTH_LONG
        )
      }

      // No layout means there is nothing to play, so the worker is cancelled rather than left to
      // retry on its schedule.
      StatusDownload.NO_LAYOUT_DOWNLOAD -> {
        hideProgressLoading()
        AnalyticsUtils.trackEvent(
          firebaseAnalytics,
          SettingActivity::class.java,
          "NO_LAYOUT_DOWNLOAD",
          emptyMap()
        )

        val message = SettingActivity::class.buildSuccessMessage(
          code = "Download Status",
          msg = "NO_LAYOUT_DOWNLOAD"
        )
        LogUtils.setLogData(this, message)

        binding.clRoot.showSnackBarError("No Layout To Show", Snackbar.LENGTH_LONG)
        TornerexWorkManager.cancelScheduledApiTask(context = this)
      }

      StatusDownload.DOWNLOAD_COMPLETED_CAMPAIGN -> {
        lifecycleScope.launch {
          onDownloadCampaignCompleted()
        }
      }

      StatusDownload.DOWNLOAD_COMPLETED_DEFAULT -> {
        lifecycleScope.launch {
          onDownloadDefaultCompleted()
        }
      }

      else -> {
        LogUtils.d("DownloadStatus", "Unhandled: ${statusDownload.name}")
      }
    }
  }

  /**
   * Both branches reset Sync and Slave and leave single mode; the only difference is whether the
   * upload row shows.
   */
  fun isOnline(boolean: Boolean) {
    if (boolean) {
      binding.vAccountInformation.rlUpload.gone()
      setupSync(false)
      setDefaultMasterOrSlave(false)
      isSyncOrSingle = false
    } else {
      binding.vAccountInformation.rlUpload.visible()
      setupSync(false)
      setDefaultMasterOrSlave(false)
      isSyncOrSingle = false
    }
  }

  /**
   * The slave role enables the IP and port inputs and asks for its player number; the master role
   * disables them and asks for the total player count.
   */
  fun isSlave(boolean: Boolean) = with(binding.vAccountInformation) {
    if (boolean) {
      setEditTextIpAddress(true)
      setEditTextPortAddress(true)

      tilNumberOfPlayer.visible()
      tilTotalPlayer.gone()
    } else {
      setEditTextIpAddress(false)
      setEditTextPortAddress(false)

      tilNumberOfPlayer.gone()
      tilTotalPlayer.visible()
    }
  }

  /**
   * The isSlave field is cleared whatever the argument. If the switch state actually changes, its
   * listener also runs and updates the fields.
   */
  fun setDefaultMasterOrSlave(boolean: Boolean) {
    binding.vAccountInformation.msSlave.isChecked = boolean
    this@SettingActivity.isSlave = false
  }

  fun setEditTextIpAddress(boolean: Boolean) = with(binding.vAccountInformation) {
    tilIpAddress.isEnabled = boolean
    tieIpAddress.isEnabled = boolean
  }

  fun setEditTextPortAddress(boolean: Boolean) = with(binding.vAccountInformation) {
    tilPortServer.isEnabled = boolean
    tilPortServer.isEnabled = boolean
  }

  /**
   * Assigning the switch from code fires the Sync listener when the state changes.
   */
  fun setupSync(boolean: Boolean) = with(binding.vAccountInformation) {
    msSync.isChecked = boolean
  }

  /**
   * Empties the four inputs on the screen only; the backing fields are reset separately by
   * clearSlaveDefault and clearMasterDefault.
   */
  fun defaultEditTextSetting() = with(binding.vAccountInformation) {
    tiePortServer.setText("")
    tieIpAddress.setText("")
    tieNumberOfPlayer.setText("")
    tieTotalPlayer.setText("")
  }

  fun showErrorZip() {
    ToastCustom.showCustomToast(
      this,
      ToastType.TOAST_ERROR_DEFAULT.string,
      "Please insert your file ZIP"
    )
  }

  /**
   * Enabling Sync with Slave off leaves isMaster equal to the argument. With Slave already on,
   * nothing changes.
   */
  fun initMasterDefault(boolean: Boolean): Unit = with(binding.vAccountInformation) {
    if (msSlave.isChecked) return
    this@SettingActivity.isSlave = false
    isSlave(false)
    this@SettingActivity.isMaster = boolean
  }

  /**
   * Clears slave inputs and their fields together, so a later save cannot pick up a stale IP, port
   * or player number.
   */
  fun clearSlaveDefault() = with(binding.vAccountInformation) {
    tieIpAddress.text?.clear()
    tiePortServer.text?.clear()
    tieNumberOfPlayer.text?.clear()

    this@SettingActivity.portIp = ""
    this@SettingActivity.ipAddress = ""
    this@SettingActivity.playerIndex = ""
    this@SettingActivity.isSlave = false
  }

  /**
   * Clears the total player count in both the field and the input.
   */
  fun clearMasterDefault() = with(binding.vAccountInformation) {
    tieTotalPlayer.text?.clear()
    this@SettingActivity.totalPlayer = ""
  }

  /**
   * Without storage permission, the permission is requested and the chooser does not open. The
   * user has to press the attach button again after granting it.
   */
  fun setupBtnChooseFile() = with(this) {
    if (!PermissionUtils.isPermissionStorageGranted(this)) {
      PermissionUtils.requestPermissionStorageAndCamera(this)
    } else {
      showFileChooser()
    }
  }

  /**
   * Opens a chooser limited to openable ZIP documents. When no app can handle it, the failure is
   * sent to Crashlytics and nothing is shown to the user.
   */
  fun showFileChooser() {
    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
      type = "application/zip"
      addCategory(Intent.CATEGORY_OPENABLE)
    }

    try {
      startActivityForResult(
        Intent.createChooser(intent, "Select a ZIP file"),
        PICK_FILE_REQUEST_CODE
      )
    } catch (ex: ActivityNotFoundException) {
      CrashlyticsUtils.log("showFileChooser ${SettingActivity::class.java.simpleName}")
      CrashlyticsUtils.logException(ex)
    }
  }


  /**
   * Only a successful ZIP pick is handled. The flag is reset first, so a null URI or a failed
   * extraction leaves offline saving blocked.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      val uri: Uri? = data?.data
      isUriZipFile = false

      if (uri == null) return

      val processText = "Process…"
      val doneText = "Choose File…"

      binding.vAccountInformation.mbAttachFile.showProgress {
        textMessage = processText
      }

      // Extraction always targets the shared Downloads directory, in the subfolder the player
      // reads from.
      val targetDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Tornerex/")

      binding.vAccountInformation.mbAttachFile.showProgress {
        textMessage = processText
      }

      // Extraction runs in lifecycleScope after a 2-second pause while the button shows progress.
      // If the activity is destroyed before then, no extraction happens.
      lifecycleScope.launch {
        delay(2000)

        val result = ExtractUtils.unzipUriToNew(
          contentResolver = contentResolver,
          zipUri = uri,
          targetDir = targetDir
        )

        when (result) {
          is UnzipResult.Success -> {
            val fileList = result.extractedFileNames
            binding.vAccountInformation.mbAttachFile.hideProgress {
              textMessage = doneText
            }

            // On success, the extracted names fill the read-only ZIP field and unlock the offline
            // save paths.
            isUriZipFile = true
            binding.vAccountInformation.tilZipName.visible()
            binding.vAccountInformation.tieZipName.setText(fileList)
          }

          is UnzipResult.Failed -> {
            val errorMessage = result.errorMessage
            binding.vAccountInformation.tilZipName.visible()
            binding.vAccountInformation.tieZipName.text?.clear()

            binding.vAccountInformation.mbAttachFile.hideProgress {
              textMessage = errorMessage
            }
            // On failure, the error text replaces the button label, and the flag stays false so
            // validateSetting keeps showing the ZIP error.
            isUriZipFile = false
          }
        }


      }
    }
  }

  /**
   * Builds a non-cancellable dialog from preferences and device info; only its close icon
   * dismisses it. The list and the download button use whatever log data the observers have
   * delivered so far.
   */
  @RequiresApi(Build.VERSION_CODES.N)
  fun showStatusInformation() {
    // This fetch is asynchronous. Until its result arrives, logEntityAllData can be null and the
    // download saves an empty list.
    viewModel.fetchAllLogData()
    val dialog = Dialog(this, R.style.CustomDialogStyleNew)
    val view = ViewStatusInformationBinding.inflate(layoutInflater)
    dialog.setContentView(view.root)
    dialog.setCancelable(false)

    val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
    val registerOnline = tornerexSignPreferences.userData
    val tornerexVersion = "V.1.5.2-emc"
    val tornerexReleaseDate = "Senin, 19 Januari 2026 10:29:16"
    val appName = getString(R.string.app_name)
    val dynamicBaseUrl = tornerexSignPreferences.dynamicBaseUrl
    val deviceId = tornerexSignPreferences.deviceId
    val deviceName = "${DeviceInfoUtils.androidTVModel} | ${DeviceInfoUtils.deviceName}"
    val registeredServer = tornerexSignPreferences.registeredToServer
    val displayName = tornerexSignPreferences.displayName ?: DeviceInfoUtils.deviceName


    LogUtils.d("Chchc", "DeviceId : $deviceId")
    view.tvNamePlayer.text = getString(R.string.label_name_player, appName)
    view.tvAndroidVersion.text =
      getString(R.string.label_android_version, DeviceInfoUtils.androidVersion)
    view.icAndroidInformation.tvAndroidInformation.text =
      SystemInfoProvider.androidInformation(this@SettingActivity)
    view.tvTornerexVersion.text = getString(R.string.label_tornerex_version, tornerexVersion)
    view.tvTornerexReleaseDate.text = getString(R.string.label_tornerex_release_date, tornerexReleaseDate)
    view.tvLicence.text =
      getString(R.string.label_licenced, registerOnline?.result?.license)
    view.tvDeviceId.text = getString(R.string.label_device_id_settings, deviceId)
    view.tvCmsUrl.text = getText(R.string.label_content_management_system)
    view.tvCmsUrl.text =
      getString(R.string.label_content_management_system, dynamicBaseUrl.orNull())
    view.tvTotalSpace.text =
      getString(R.string.label_total_space, DeviceInfoUtils.totalSpace)
    view.tvAvailableSpace.text =
      getString(R.string.label_available_space, DeviceInfoUtils.availableSpace)
    view.tvIpAddress.text = getString(R.string.label_ip_address, DeviceInfoUtils.ipAddressLocal)
    view.tvSpaceUsed.text = getString(R.string.label_space_used, DeviceInfoUtils.usedSpace)
    view.tvTornerexFolderSpace.text =
      getString(R.string.label_tornerex_size, DeviceInfoUtils.getFolderSize("Download/Tornerex"))
    view.tvDisplayName.text = getString(R.string.label_display_name, displayName)
    view.tvFirmware.text = getString(R.string.label_firmware, DeviceInfoUtils.androidTVFirmwareVersion)
    view.tvModel.text = getString(R.string.label_model, deviceName)
    MacAddressUtil.getMacAddressWithoutPopup(this)
    view.tvMacAddress.text = getString(R.string.label_mac_address, macAddressNew)
    view.tvCurrentTime.text = getString(R.string.label_current_time, getCurrentTimeInIndonesiaFormat())
    view.tvRegister.text =
      getString(R.string.label_register, registeredServer)
    val eventSchedule = tornerexSignPreferences.eventSchedule.orEmpty()
    // A missing schedule date falls back to 0, and other missing values display as "-" through
    // orNullString.
    val layoutModifiedDate = tornerexSignPreferences.layoutModifiedDate ?: 0
    val defaultLayoutId = tornerexSignPreferences.defaultLayoutId
    val defaultLayoutModifiedDate = tornerexSignPreferences.defaultLayoutModifiedDate
    // The status reads as schedule active whenever any event schedule is stored, and otherwise as
    // default layout.
    val status = if (eventSchedule.isNotEmpty()) "Schedule Active" else "Default Layout"
    view.tvScheduleStatus.text = getString(R.string.label_scheduled_status, status)
    view.tvScheduleStatusId.visible()
    view.tvScheduleStatusId.text = getString(
      R.string.label_layout_on_scheduled,
      tornerexSignPreferences.layoutIdsFromScheduledResults.toString()
    )
    view.tvScheduleStatusTime.visible()
    view.tvScheduleStatusTime.text = getString(
      R.string.label_scheduled_time,
      layoutModifiedDate.orNullString("-")
    )
    view.tvDefaultLayoutId.visible()
    view.tvDefaultLayoutId.text =
      getString(R.string.label_default_layout_id, defaultLayoutId.orNullString("-"))
    view.tvDefaultLayoutTime.visible()
    view.tvDefaultLayoutTime.text =
      getString(R.string.label_default_layout_time, defaultLayoutModifiedDate.orNullString("-"))

    view.tvSerialNumber.text =
      getString(R.string.label_serial_number, DeviceInfoUtils.deviceSerialNumber)

    val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    with(view.rvLogStatus) {
      layoutManager = manager
      adapter = logAdapter
    }
    // Shows the limited log list from the last emission; null is shown as an empty list.
    logAdapter.submitList(logEntityData?.map { it.toLogModel() } ?: emptyList())

    // The icon and the button share one handler that writes the full log list to a text file and
    // toasts the resulting message, whether it succeeded or failed.
    listOf(
      view.ivDownloadLog,
      view.mbDownloadLog
    ).combinedClick {
      StorageUtils.saveListToTextFileWithoutArray(
        this@SettingActivity,
        logEntityAllData?.map { it.toLogModel() } ?: emptyList()
      ) { message, isSuccess ->
        if (isSuccess) {
          showToast(message)
        } else {
          showToast(message)
        }
      }
    }

    dialog.show()

    ivClose?.setOnClickListener { dialog.dismiss() }
  }

  /**
   * Formats the current local time as full weekday, two-digit day, short month name, four-digit
   * year and 24-hour hours and minutes, with English names.
   */
  private fun getCurrentTimeInIndonesiaFormat(): String {
    val dateFormat = SimpleDateFormat("EEEE, dd MMM yyyy, HH:mm", Locale("en", "EN"))
    val calendar = Calendar.getInstance()
    return dateFormat.format(calendar.time)
  }


  /**
   * Both switches write their preference immediately on every toggle. The dialog then follows the
   * view model's network and memory streams through observers tied to the activity lifecycle.
   */
  fun showDeviceInformation() = with(binding) {
    val dialog = Dialog(this@SettingActivity, R.style.CustomDialogStyleNew)
    val view = ViewDeviceInformationBinding.inflate(layoutInflater)
    dialog.setContentView(view.root)
    dialog.setCancelable(false)

    val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
    view.msShowMemory.isChecked = tornerexSignPreferences.isMemoryShow

    view.msShowMemory.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        tornerexSignPreferences.isMemoryShow = true
        showToast("Memory Status On", ToastType.TOAST_SUCCESS_DEFAULT.string)
      } else {
        tornerexSignPreferences.isMemoryShow = false
        showToast("Memory Status Off", ToastType.TOAST_ERROR_DEFAULT.string)
      }
    }

    view.msAutoDelete.isChecked = tornerexSignPreferences.isAutoDeleteLocal

    view.msAutoDelete.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        tornerexSignPreferences.isAutoDeleteLocal = true
        showToast("Auto Delete On", ToastType.TOAST_SUCCESS_DEFAULT.string)
      } else {
        tornerexSignPreferences.isAutoDeleteLocal = false
        showToast("Auto Delete Off", ToastType.TOAST_ERROR_DEFAULT.string)
      }
    }

    view.tvDisplayInformation.text =
      DisplayUtils.getFormattedDisplayInfo(DisplayUtils.getDisplayInfo(this@SettingActivity))

    // Each emission rewrites the Wi-Fi, mobile, speed and total-use lines; the observers are
    // registered each time this dialog is opened and removed when it is dismissed.
    viewModel.networkUsage.observe(this@SettingActivity) { display ->
      view.tvUsingWifi.text = getString(
        R.string.label_network_wifi,
        "Download : ${display.wifiDownload}",
        "Upload : ${display.wifiUpload}"
      )

      view.tvUsingData.text = getString(
        R.string.label_network_data,
        "Download : ${display.mobileDownload}",
        "Upload : ${display.mobileUpload}"
      )

      view.tvSpeed.text = getString(
        R.string.label_speed_network,
        display.totalSpeed
      )
      view.tvTotalUseData.text = getString(
        R.string.label_total_use_network,
        display.totalDataUseFinal
      )
    }

    viewModel.memoryInfo.observe(this@SettingActivity) { info ->
      view.tvMemoryInformation.text = info
    }
    dialog.setOnDismissListener {
      viewModel.networkUsage.removeObservers(this@SettingActivity)
      viewModel.memoryInfo.removeObservers(this@SettingActivity)
    }
    dialog.show()
    ivClose?.setOnClickListener { dialog.dismiss() }
  }

  /**
   * Removes the stored scheduled layout and the default layout through the preference helpers,
   * before a mode change starts fresh.
   */
  fun deleteAllDefaultAndScheduleLayout() {
    tornerexSignPreferences.removeLayoutIfNoSchedule()
    tornerexSignPreferences.removeLayoutIfNoDefaultLayout()
  }

  /**
   * From API 26 the app must be allowed to install packages before updating itself. Without that
   * permission, only the request opens and the update check must be started again. Older versions
   * check straight away.
   */
  fun checkForPackageInstallPermission(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (!PermissionUtils.hasInstallPackagesPermission(context)) {
        PermissionUtils.requestInstallPackagesPermission(context)
      } else {
        val versionChecker = VersionChecker(context)
        versionChecker.checkForUpdates()
      }
    } else {
      val versionChecker = VersionChecker(context)
      versionChecker.checkForUpdates()
    }
  }

  /**
   * Builds a Config from preferences and the current mode fields, serialises it to JSON and saves
   * it through ConfigManager. It then reloads the saved JSON for the debug log. Empty text fields
   * are stored as "-".
   */
  fun saveToFileConfig(data: String? = null, isLocal: Boolean) {
    // A master advertises its own local address, a slave keeps the configured one
    val finalIpAddress = if (isMaster) DeviceInfoUtils.ipAddressLocal else ipAddress
    // Everything except the mode fields and the arguments comes from preferences at call time, so
    // callers must store new values first.
    val hardwareKey = tornerexSignPreferences.hardwareKey
    val displayName = tornerexSignPreferences.displayName
    val deviceId = tornerexSignPreferences.deviceId
    val registerOnline = tornerexSignPreferences.userData ?: RegisterOnline()
    val eventSchedule = tornerexSignPreferences.eventSchedule.orEmpty()
    val layoutId = tornerexSignPreferences.layoutId
    val layoutModifiedDate = tornerexSignPreferences.layoutModifiedDate
    val defaultLayoutId = tornerexSignPreferences.defaultLayoutId
    val defaultLayoutModifiedDate = tornerexSignPreferences.defaultLayoutModifiedDate
    val registeredServer = tornerexSignPreferences.registeredToServer
    val dynamicBaseUrl = tornerexSignPreferences.dynamicBaseUrl
    val displayId = tornerexSignPreferences.displayId

    // Config is built positionally, so this argument order must match its constructor exactly.
    val config = Config(
      hardwareKey,
      layoutId,
      dynamicBaseUrl,
      registerOnline,
      isLocal,
      finalIpAddress.orNull("-"),
      portIp.orNull("-"),
      playerIndex.orNull("-"),
      totalPlayer.orNull("-"),
      isMaster.orNull(false),
      isSlave.orNull(false),
      isSyncOrSingle.orNull(false),
      layoutModifiedDate,
      defaultLayoutId,
      defaultLayoutModifiedDate,
      eventSchedule,
      data,
      deviceId,
      displayName,
      registeredServer,
      true,
      displayId,
      true
    )
    LogUtils.d(JsonUtils.toJson(config))
    ConfigManager.saveConfig(JsonUtils.toJson(config))
    LogUtils.d("Load File : ${ConfigManager.loadConfig()}")
  }

  /**
   * Ends the performance trace that onCreate started.
   */
  override fun onDestroy() {
    super.onDestroy()
    firebasePerformanceUtils.stopTrace()
  }

}
