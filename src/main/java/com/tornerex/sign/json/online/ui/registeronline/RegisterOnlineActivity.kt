/*
 * Registers this device with a server, either the default cloud endpoint or a server address the
 * user types in. initView wires the form. The cloud switch sets isCloud and enables or disables
 * the address field. A text watcher saves a typed address as the dynamic base url. The start
 * button validates the form, builds a comma-joined key=value request, URL-encodes it and hands it
 * to the view model. Loading, user data and errors come back through view model streams that
 * subscribeToLiveData observes. A successful registration that carries a hardware key is saved to
 * preferences, and the user is offered a restart that relaunches the app and exits the process.
 */
package com.tornerex.sign.json.online.ui.registeronline

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.github.anrwatchdog.ANRWatchDog
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.gson.Gson
import com.tornerex.sign.json.R
import com.tornerex.sign.json.databinding.ActivityRegisterOnlineBinding
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.data.local.utils.buildErrorMessage
import com.tornerex.sign.json.online.data.local.utils.buildSuccessMessage
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.utils.DateUtils
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.DialogUtils
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.PermissionUtils
import com.tornerex.sign.json.online.utils.TvAndroidUtils
import com.tornerex.sign.json.online.utils.appupdate.VersionChecker
import com.tornerex.sign.json.online.utils.ext.clearErrorOnTextChange
import com.tornerex.sign.json.online.utils.ext.debounceClick
import com.tornerex.sign.json.online.utils.ext.forceAllCaps
import com.tornerex.sign.json.online.utils.ext.handleOnBackPress
import com.tornerex.sign.json.online.utils.ext.hideKeyboard
import com.tornerex.sign.json.online.utils.ext.showSnackBarError
import com.tornerex.sign.json.online.utils.ext.urlEncode
import com.tornerex.sign.json.online.utils.ext.visible
import com.tornerex.sign.json.online.utils.firebase.perfomance.FirebasePerformanceUtils
import com.tornerex.sign.json.online.utils.network.MacAddressUtil
import com.tornerex.sign.json.online.utils.thread.NavExecutors
import com.tornerex.sign.json.online.utils.widget.dialog.DialogWarningUtils
import com.tornerex.sign.json.online.utils.widget.dialog.WarningDialog
import com.tornerex.sign.json.online.utils.widget.toast.ToastCustom
import com.tornerex.sign.json.online.utils.widget.toast.ToastType
import com.fensarel.extmanager.device.TDeviceManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegisterOnlineActivity : Hilt_RegisterOnlineActivity<ActivityRegisterOnlineBinding>() {
    private val TAG = RegisterOnlineActivity::class.java.simpleName
    private val viewModel: RegisterOnlineViewModel by viewModels()

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var anrWatchDog: ANRWatchDog
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics
    @Inject
    lateinit var firebasePerformanceUtils: FirebasePerformanceUtils
    @Inject
    lateinit var tDeviceManager: TDeviceManager

    @Inject
    lateinit var navExecutors: NavExecutors

    /**
     * Holds the selected registration path. The switch listener writes it, and checkValidate, the
     * address watcher and the start button read it, so its value when Start is tapped decides
     * which request is sent.
     */
    private var isCloud = true

    /**
     * Created on first use, then reused for every read and write in this activity.
     */
    private val tornerexSignPreferences by lazy { TornerexSignPreferences() }

    override fun getViewBinding(): ActivityRegisterOnlineBinding {
        return ActivityRegisterOnlineBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionBar()
        checkPermission()
        initView()
        // Started after the view is set up and stopped in onDestroy, so the trace covers this
        // screen's lifetime.
        firebasePerformanceUtils.startTrace(firebasePerformanceUtils.formatTraceMessage(RegisterOnlineActivity::class.java))
    }

    private fun checkPermission() {
        if (!PermissionUtils.isPermissionStorageGranted(this)) {
            PermissionUtils.requestPermissionStorage(this)
        }
    }

    override fun subscribeToLiveData() {
        observeLoading()
        observeSuccess()
        observeError()
    }

    private fun observeError() {
        // Each emitted error is logged with this activity's class, shown in a snackbar, makes
        // mcRoot visible and is then passed to observeErrorRoutine in a coroutine tied to this
        // activity's lifecycle.
        viewModel.stateError.observe(this) { errorMessage ->
            buildErrorMessage(RegisterOnlineActivity::class, errorMessage).also {
                LogUtils.setLogData(this,it)
            }
            binding.root.showSnackBarError(errorMessage, 0)
            binding.mcRoot.visible()
            lifecycleScope.launch { observeErrorRoutine(errorMessage,this@RegisterOnlineActivity) }
        }
    }

    private fun observeSuccess() {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.userDataState.collect(userDataCollector(this@RegisterOnlineActivity))
        }
    }

    internal fun handleSuccessRegister(data: RegisterOnline) {
        // A response with an empty hardware key stores nothing and shows no dialog; only a
        // non-empty key counts as a completed registration.
        if (data.result.hardwareKey.isEmpty().not()){
            tornerexSignPreferences.apply {
                setUserData(data)
                setDisplayName(data.result.displayName)
                setHardwareKey(data.result.hardwareKey)
                setDeviceId(data.result.deviceId)
                setRegisteredToServer(DateUtils.getCurrentTimeRegisterServer())
            }
            val msg = buildSuccessMessage(RegisterOnlineActivity::class,"handleSuccessRegister",data.result.email)
            LogUtils.setLogData(this,msg)
            // The registered flag is saved before the dialog appears, so it is already stored if
            // the process ends from the Restart button.
            setIsRegister(true)
            DialogWarningUtils.showWarningDialog(
                context = this,
                title = "Success",
                message = R.string.label_desc_register_success,
                buttonVisibility = WarningDialog.ButtonVisibility.SHOW_ONLY_POSITIVE,
                isPositiveButtonRequired = true,
                positiveButtonText = "Restart",
                onPositiveButtonClicked = {
                    // Relaunch the app from its launch activity and end the current process
                    navExecutors.mainExecutor.execute {
                        // makeRestartActivityTask starts the package's launch component as the
                        // root of a new, cleared task.
                        val restartIntent =
                            this.packageManager.getLaunchIntentForPackage(this.packageName)
                        this.startActivity(Intent.makeRestartActivityTask(restartIntent?.component))
                        // Exiting after starting the task means the app comes back in a fresh
                        // process that reads the values saved above.
                        Runtime.getRuntime().exit(0)
                    }
                },
                iconDrawableId = R.drawable.ic_sucess
            )
            // Runs while the dialog is showing; the routine receives the full response and this
            // activity.
            lifecycleScope.launch { handleSuccessRegisterRoutine(data,this@RegisterOnlineActivity)}
        }
    }
    private fun observeLoading() {
        lifecycleScope.launch {
            viewModel.stateLoading.collect(loadingCollector(this@RegisterOnlineActivity))
        }
    }


    var isExit = false
    /**
     * Back handling and the keyboard come first, then the version label and form wiring, then the
     * file manager check, which may open a dialog over the finished form.
     */
    private fun initView() {
        handleOnBackPress()
        hideKeyboard()
        setupVersion()
        setupRegister()
        checkEsFilesInstall()
        firebaseAnalytics = Firebase.analytics
    }

    private fun checkEsFilesInstall(){
        // When the file manager app is missing, an information dialog is shown; only a confirm
        // starts VersionChecker's lookup, and a cancel does nothing.
        if (DeviceInfoUtils.isEsFilesAppInstalled(this).not()){
            DialogUtils.showDialogInformation(
                this,
                getString(R.string.label_title_information),
                getString(R.string.label_desc_esfiles_not_installed)
            ){ confirm ->
                if (confirm){
                    VersionChecker(this).checkForEsFilesExplorer()
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupRegister() {
        // The text listeners are attached before the switch state is applied, so clearing the
        // address below already passes through the watcher, which ignores empty text.
        checkAfterChange()
        binding.apply {
            mbStart.apply { isEnabled = true }
            msCloud.isChecked = isCloud
            tilServerAddress.isEnabled = false
            // isCloud starts as true, so the else branch runs on first setup: the address field is
            // emptied and disabled, and any saved dynamic base url is cleared.
            if (msCloud.isChecked.not()) {
                isCloud = false
                tilServerAddress.isEnabled = true
            } else {
                serverAddressOPClear()
                tornerexSignPreferences.clearDynamicBaseUrl()
                isCloud = true
                tilServerAddress.isEnabled = false
            }
            // Switching back to cloud repeats the same clearing, so an address typed earlier does
            // not survive the switch; switching off only enables the field and keeps its text.
            msCloud.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    serverAddressOPClear()
                    tornerexSignPreferences.clearDynamicBaseUrl()
                    isCloud = true
                    tilServerAddress.isEnabled = false
                } else {
                    isCloud = false
                    tilServerAddress.isEnabled = true
                }
            }
            mbGenerate.setOnClickListener {
                hideKeyboard()
                MacAddressUtil.getMacAddress(
                    context = this@RegisterOnlineActivity,
                    callback = macAddressCallback(this@RegisterOnlineActivity, binding)
                )
            }

            // Builds the comma separated "key=value" register request and the mac address parameter
            fun buildRequestString(): Pair<String, String> {
                val deviceId = TvAndroidUtils.getDeviceIdFromTvType(
                    this@RegisterOnlineActivity,
                    Build.MANUFACTURER,
                    tDeviceManager
                )
                val macAddress = MacAddressUtil.getMacAddressWithoutPopup(this@RegisterOnlineActivity)

                // Trims the name, then turns inner spaces into underscores, e.g. " Lobby TV 2 "
                // becomes "Lobby_TV_2", so the joined request holds no spaces from this field.
                val displayName =
                    binding.tieDisplayName.text?.toString()?.trim()?.replace(" ", "_")
                // mapOf keeps insertion order, so the keys always appear in this order; a null
                // value is written as the text null.
                val hashMap = mapOf<String, Any?>(
                    Pair("deviceid", deviceId),
                    Pair("email", binding.tieEmail.text?.trim()),
                    Pair("license", binding.tieLicence.text?.trim()),
                    Pair("macaddress", macAddress),
                    Pair("display_name", displayName),
                    Pair("version", DeviceInfoUtils.getAppVersion()),
                )

                return Pair(
                    hashMap.entries.joinToString(",") { "${it.key}=${it.value}" },
                    "macaddress=${macAddress}"
                )
            }

            mbStart.debounceClick {
                hideKeyboard()
                // Validation runs first and marks every empty field; a request is built and sent
                // only when the whole form is valid.
                val isValidate = checkValidate()
                if (isValidate) {
                    val (isCloud, mac) = buildRequestString()
                    LogUtils.d("CheckDAta", "setupRegister isCloud: ${Gson().toJson(isCloud)}")
                    LogUtils.d("CheckDAta", "mac: $mac")
                    // Takes the deviceid value from the request string, e.g.
                    // "deviceid=SN1,email=..." gives "SN1", and logs it with the manufacturer.
                    val snTCL = isCloud.substringAfter("deviceid=").substringBefore(",")
                    val msg = buildSuccessMessage(binding::class,"SN TCL","SN : $snTCL , Manufacture : ${Build.MANUFACTURER}")
                    LogUtils.setLogData(this@RegisterOnlineActivity,msg)
                    // The cloud path clears any saved dynamic base url before requesting with an
                    // empty server address, and the labelled return ends the handler so the
                    // custom-server request below is not sent as well.
                    if (this@RegisterOnlineActivity.isCloud) {
                        return@debounceClick tornerexSignPreferences.clearDynamicBaseUrl()
                            .also {
                                viewModel.requestRegister(isCloud.urlEncode(), true, "")
                            }
                    }
                    // The custom-server path passes the trimmed address from the field;
                    // checkValidate has already rejected an empty one.
                    viewModel.requestRegister(
                        isCloud.urlEncode(),
                        false,
                        baseUrl = tieServerAddress.text.toString().trim()
                    )
                } else {
                    ToastCustom.showCustomToast(
                        this@RegisterOnlineActivity,
                        msg = "Please fill in all required fields!",
                        type = ToastType.TOAST_ERROR_DEFAULT.getString(),
                        isBold = true
                    )
                }
            }

            // Exit asks for confirmation; only when it is allowed does finishAffinity close this
            // activity and the ones below it in the same task.
            mbExit.setOnClickListener {
                hideKeyboard()
                DialogWarningUtils.showDialogWarning(context = this@RegisterOnlineActivity) { allow ->
                    if (allow) {
                        finishAffinity()
                    }
                }
            }
        }

    }

    companion object {
        const val INIT_VALUE_ONE = 1
    }

    private fun serverAddressOPClear() {
        binding.tieServerAddress.setText("")
    }

    /**
     * Called once from setupRegister. The licence field is forced to capitals, and each field's
     * error clears as the user types.
     */
    private fun checkAfterChange() {
        binding.run {
            tieLicence.run {
                forceAllCaps()
                clearErrorOnTextChange()
            }
            tieEmail.clearErrorOnTextChange()
            tieDisplayName.clearErrorOnTextChange()

            tieServerAddress.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Persist the typed server address as the dynamic base url
                    s.toString().trim().run {
                        // Empty text is skipped, so clearing the field never writes an empty url;
                        // clearing the stored value is left to clearDynamicBaseUrl. A non-empty
                        // address is saved both in the injected preferences under
                        // KEY_DYNAMIC_BASE_URL and in TornerexSignPreferences.
                        if (this.isNotEmpty()) {
                            sharedPreferences.edit()
                                .putString("KEY_DYNAMIC_BASE_URL", this)
                                .apply()
                            tornerexSignPreferences.setDynamicBaseUrl(this)
                        }
                    }

                    // In custom-server mode, any address error shown is removed as soon as the
                    // user edits the field.
                    if (!isCloud) {
                        if (binding.tilServerAddress.error != null)
                            binding.tilServerAddress.isErrorEnabled = false
                    }

                }
            })
        }
    }

    private fun checkValidate(): Boolean = with(binding){
        // Every check runs even after one fails, so all missing fields show their errors together;
        // the result is true only when none failed.
        var isValid = true

        if (tieEmail.text.toString().length == 0) {
            tilEmail.error = getString(R.string.hint_error_email)
            isValid = false
        }

        if (tieLicence.text.toString().length == 0) {
            tilLicence.error = getString(R.string.hint_error_licence)
            isValid = false
        }

        if (tieDisplayName.text.toString().length == 0) {
            tilDisplayName.error = getString(R.string.hint_error_display)
            isValid = false
        }

        // The address is required only when isCloud is false, e.g. an empty address with the cloud
        // switch on still passes.
        if (tieServerAddress.text.toString().length == 0 && isCloud.not()) {
            tilServerAddress.error = getString(R.string.hint_error_server_address)
            isValid = false
        }
        isValid
    }

    private fun setupVersion(){
        // With concat below, an app version of 2.1 is shown as "V 2.1".
        binding.tvVersion.text = "V" concat DeviceInfoUtils.getAppVersion()
    }

    private infix fun String.concat(value: String): String {
        return "$this $value"
    }

    /**
     * Ends the trace started in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        firebasePerformanceUtils.stopTrace()
    }

    /**
     * Passes the registered flag straight to TornerexSignPreferences.
     */
    private fun setIsRegister(value : Boolean) = tornerexSignPreferences.setRegister(value)

}
