/*
 * Runs a settings dialog where a device is set up as online or offline, single or synchronized,
 * and, when synchronized, as master or slave. initData loads the saved values from
 * TornerexSignPreferences into fields and switches. setupSetting then attaches switch listeners that
 * show or hide the matching inputs and wipe stored master or slave values. The save button routes
 * the current flags through validateSetting to one of six cases. The dialog's fields hold the mode
 * flags, and the listeners, the helper methods and validateSetting all read and overwrite them, so
 * the order of calls decides which flag wins.
 */
package com.tornerex.sign.json.online.ui.advancedsetting

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tornerex.sign.json.R
import com.tornerex.sign.json.databinding.DialogAdvancedSettingBinding
import com.tornerex.sign.json.online.base.BaseDialogFragment
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.utils.DialogUtils
import com.tornerex.sign.json.online.utils.StorageUtils
import com.tornerex.sign.json.online.utils.ext.gone
import com.tornerex.sign.json.online.utils.ext.hideError
import com.tornerex.sign.json.online.utils.ext.hideKeyboard
import com.tornerex.sign.json.online.utils.ext.showError
import com.tornerex.sign.json.online.utils.ext.showToast
import com.tornerex.sign.json.online.utils.ext.visible
import com.tornerex.sign.json.online.utils.widget.toast.ToastCustom
import com.tornerex.sign.json.online.utils.widget.toast.ToastType

/**
 * Every toggle handler writes to both the binding views and these mutable flags, so those two must
 * stay in step.
 */
@Deprecated("Move to SttingActivity")
class AdvancedSettingDialog : BaseDialogFragment<DialogAdvancedSettingBinding>() {

    override val layoutId = R.layout.dialog_advanced_setting

    override fun getTheme() = R.style.CustomDialogStyleNew

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAdvancedSettingBinding {
        // The view is inflated without attaching it to container, so BaseDialogFragment decides
        // where it goes.
        return DialogAdvancedSettingBinding.inflate(inflater, container, false)
    }

    /**
     * These flags mirror the switch states, and the text fields hold copies of stored preferences;
     * validateSetting copies trimmed input back into totalPlayer, ipAddress and playerIndex.
     */
    var isSlave = false
    var isSyncOrSingle = false
    var isOnline = true
    var isMaster = false
    var totalPlayer = ""
    var ipAddress = ""
    var playerIndex = ""
    var portIp = ""
    var isUriZipFile = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs setupSetting through setInitUI, and initView runs it again, so the
        // listeners set by the second call replace those from the first.
        initData()
        initView()
    }

    /**
     * Each value is read through a fresh TornerexSignPreferences instance, and the values are logged
     * under the tag CheckSetting before the UI is filled.
     */
    fun initData() {
        playerIndex = TornerexSignPreferences().getPlayerIndex()
        portIp = TornerexSignPreferences().getPlayerPort()
        isMaster = TornerexSignPreferences().isMaster()
        isSlave = TornerexSignPreferences().isSlave()
        totalPlayer = TornerexSignPreferences().getTotalPlayer()
        isSyncOrSingle = TornerexSignPreferences().getSyncOrSingle()
        isOnline = TornerexSignPreferences().isOnline()
        ipAddress = TornerexSignPreferences().getIpAddress()
        Log.d("CheckSetting", "ipAddress: ${TornerexSignPreferences().getIpAddress()}")
        Log.d("CheckSetting", "playerIndex: ${TornerexSignPreferences().getPlayerIndex()}")
        Log.d("CheckSetting", "portIp: ${TornerexSignPreferences().getPlayerPort()}")
        Log.d("CheckSetting", "isMaster: ${TornerexSignPreferences().isMaster()}")
        Log.d("CheckSetting", "isSlave: ${TornerexSignPreferences().isSlave()}")
        Log.d("CheckSetting", "totalPlayer: ${TornerexSignPreferences().getTotalPlayer()}")
        Log.d("CheckSetting", "isSyncOrSingle: ${TornerexSignPreferences().getSyncOrSingle()}")
        Log.d("CheckSetting", "isOnline: ${TornerexSignPreferences().isOnline()}")
        Log.d("CheckSetting", "=================================================")
        setInitUI()
    }


    /**
     * The switches are checked here before setupSetting has attached any listener on the first
     * pass, so restoring them does not run the handlers that clear preferences.
     */
    private fun setInitUI() {
        binding.apply {
            msSlave.isChecked = TornerexSignPreferences().isSlave()
            msOnline.isChecked = TornerexSignPreferences().isOnline()
            msSync.isChecked = TornerexSignPreferences().getSyncOrSingle()
            tvBranchName.text = "1.4.8"
            tieIpAddress.setText(TornerexSignPreferences().getIpAddress())
            tiePortServer.setText(TornerexSignPreferences().getPlayerPort())
            tieTotalPlayer.setText(TornerexSignPreferences().getTotalPlayer())
            tieNumberOfPlayer.setText(TornerexSignPreferences().getPlayerIndex())
            Log.d("CheckSetting", "+++++++++++++++++++++++++++++++++++++++++++++++")
            Log.d("CheckSetting", "msSlave: $isSlave")
            Log.d("CheckSetting", "msOnline: $isOnline")
            Log.d("CheckSetting", "msSync: ${TornerexSignPreferences().getSyncOrSingle()}")
            setupSetting()
        }
    }

    private fun initView() {
        binding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            mbAccountInformation.setOnClickListener {
                hideKeyboard()
                // The callback receives true only on logout; then every preference is cleared, and
                // the success toast is shown from the completion callback of the folder deletion.
                DialogUtils.showDialogAccountInformation(requireContext()) { isLogout ->
                    if (isLogout) {
                        TornerexSignPreferences().clearAllData()
                        StorageUtils.deleteFolderTornerex(requireContext()) {
                            ToastCustom.showCustomToast(
                                requireContext(),
                                ToastType.TOAST_SUCCESS_DEFAULT.string,
                                "Success Logout"
                            )
                        }

                    }
                }

            }
            mbSaveSetting.setOnClickListener {
                validateSetting()
            }
            // Calling this here makes the second listener registration the one that stays active.
            setupSetting()
        }
    }

    /**
     * Attaches the online, slave and sync listeners. Any toggle clears saved master and/or slave
     * preferences right away, not when Save is pressed.
     */
    private fun setupSetting() {
        binding.apply {
            // The two branches differ only in the isOnline value and in whether the upload area is
            // shown. Either way isUriZipFile is reset, all four text inputs are emptied, and both
            // master and slave preferences are wiped.
            msOnline.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    isOnline = true
                    isOnline(true)
                    defaultEditTextSetting()
                    tilZipName.gone()
                    isUriZipFile = false
                    clearMasterDefault()
                    clearSlaveDefault()
                } else {
                    isOnline = false
                    isOnline(false)
                    defaultEditTextSetting()
                    tilZipName.gone()
                    isUriZipFile = false
                    clearMasterDefault()
                    clearSlaveDefault()
                }
            }
            //keep the restored slave state, not trigger to master
            setDefaultMasterOrSlave(msSlave.isChecked)
            // this is use for init master or slave - when already have the value
            if(msSlave.isChecked){
                isSlave = true
                isSlave(true)
                isMaster = false
            }else{
                isSlave = false
                isSlave(false)
            }

            // Unchecking the slave switch makes the device master: isMaster becomes true and the
            // slave's IP, port and index are cleared. Checking it clears the master's total player
            // count instead.
            msSlave.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    isSlave = true
                    isSlave(true)
                    isMaster = false
                    clearMasterDefault() // clear all data
                } else {
                    isSlave = false
                    isSlave(false)
                    isMaster = true
                    clearSlaveDefault()// clear all data
                }
            }
            // When sync is turned off, unchecking msSlave can first fire the slave listener, which
            // sets isMaster to true. The closing isMaster = false then overrides it, so single
            // mode ends with isMaster false.
            msSync.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    isSyncOrSingle = true
                    llSingleOrSync.visible()
                    defaultEditTextSetting()
                    initMasterDefault(true)
                    clearMasterDefault() // clear all data
                    clearSlaveDefault() // clear all data
                } else {
                    isSyncOrSingle = false
                    msSlave.isChecked = false
                    llSingleOrSync.gone()
                    defaultEditTextSetting()
                    initMasterDefault(false)
                    clearSlaveDefault() // clear all data
                    clearMasterDefault() // clear all data
                    setDefaultMasterOrSlave(false)
                    isMaster = false
                }
            }
        }
    }

    /**
     * The when branches are tried in order, and only the first match runs. Example: online with
     * sync off hits case 1 whatever isSlave holds. Offline, sync, slave, with a ZIP chosen, a
     * filled IP and an empty player index shows the error on tilNumberOfPlayer and clears the one
     * on tilIpAddress.
     */
    private fun validateSetting() {
        binding.apply {
            when {
                // case 1 online + single + no zip file
                isOnline && !isSyncOrSingle -> {
                    showToast("Case 1")
                    goToMainActivityOnline()
                }
                // case 2 online + sync + master + no zip
                isOnline && isSyncOrSingle && !isSlave -> {
                    // Only case 2 needs totalPlayer; an empty or blank entry shows the error and
                    // blocks continuing.
                    val mTotalPlayer = tieTotalPlayer.text.toString().trim()
                    if (mTotalPlayer.isEmpty()) {
                        tilTotalPlayer.showError("This field is required")
                    } else {
                        tilTotalPlayer.hideError()
                        totalPlayer = mTotalPlayer
                        showToast("Case 2")
                        goToMainActivityOnline()
                    }
                }
                // case 3 online + sync + slave + no zip
                isOnline && isSyncOrSingle && isSlave -> {
                    val mIpAddress = tieIpAddress.text.toString().trim()
                    val mPlayerIndex = tieNumberOfPlayer.text.toString().trim()
                    // The IP is checked before the player index, so at most one field error is
                    // shown at a time.
                    if (mIpAddress.isEmpty()) {
                        tilIpAddress.showError("This field is required")
                    } else if (mPlayerIndex.isEmpty()) {
                        tilIpAddress.hideError()
                        tilNumberOfPlayer.showError("This field is required")
                    } else {
                        tilIpAddress.hideError()
                        tilNumberOfPlayer.hideError()
                        ipAddress = mIpAddress
                        playerIndex = mPlayerIndex
                        showToast("Case 3")
                        goToMainActivityOnline()
                    }
                }
                // case 4 offline + single + zip file
                !isOnline && !isSyncOrSingle -> {
                    // Offline cases need isUriZipFile to be true before any field is checked;
                    // otherwise only the ZIP error toast appears.
                    if (isUriZipFile) {
                        showToast("Case 4")
                        goToMainActivityOffline()
                    } else {
                        showErrorZip()
                    }
                }
                // case 5 offline + sync + master + zip
                !isOnline && isSyncOrSingle && !isSlave -> {
                    val mTotalPlayer = tieTotalPlayer.text.toString().trim()
                    if (isUriZipFile) {
                        if (mTotalPlayer.isEmpty()) {
                            tilTotalPlayer.showError("This field is required")
                        } else {
                            tilTotalPlayer.hideError()
                            totalPlayer = mTotalPlayer
                            showToast("Case 5")
                            goToMainActivityOffline()
                        }
                    } else {
                        showErrorZip()
                    }
                }
                // case 6 offline + sync + slave + zip file
                !isOnline && isSyncOrSingle && isSlave -> {
                    // The inputs are read before the ZIP check but used only when isUriZipFile is
                    // true.
                    val mIpAddress = tieIpAddress.text.toString().trim()
                    val mPlayerIndex = tieNumberOfPlayer.text.toString().trim()
                    if (isUriZipFile) {
                        if (mIpAddress.isEmpty()) {
                            tilIpAddress.showError("This field is required")
                        } else if (mPlayerIndex.isEmpty()) {
                            tilIpAddress.hideError()
                            tilNumberOfPlayer.showError("This field is required")
                        } else {
                            tilIpAddress.hideError()
                            tilNumberOfPlayer.hideError()
                            ipAddress = mIpAddress
                            playerIndex = mPlayerIndex
                            showToast("Case 6")
                            goToMainActivityOffline()
                        }
                    } else {
                        showErrorZip()
                    }
                }
            }

        }
    }

    /**
     * Confirms the online route with a toast.
     */
    private fun goToMainActivityOnline() {
        showToast("Online ")
    }

    private fun goToMainActivityOffline() {
        showToast("OFFLINE")
    }

    /**
     * Both branches reset the slave switch and set isSyncOrSingle to false. Only the visibility of
     * rlUpload, the ZIP upload area, differs: it is hidden online and shown offline.
     */
    private fun isOnline(isDefault: Boolean) {
        binding.apply {
            setupSync(false)
            if (isDefault) {
                rlUpload.gone()
                setDefaultMasterOrSlave(false)
                isSyncOrSingle = false
            } else {
                rlUpload.visible()
                setDefaultMasterOrSlave(false)
                isSyncOrSingle = false
            }
        }


    }

    /**
     * A slave needs the master's IP and port plus its own player index, so those inputs are
     * enabled and the total player field is hidden. A master gets the opposite layout.
     */
    private fun isSlave(isSlave: Boolean) {
        binding.apply {
            if (isSlave) {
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

    }

    /**
     * Setting msSlave.isChecked fires the slave listener if one is attached and the value changes,
     * which clears stored master or slave data. After that, the isSlave field is forced to false
     * no matter what was passed in.
     */
    private fun setDefaultMasterOrSlave(isMaster: Boolean) {
        binding.apply {
            msSlave.isChecked = isMaster
            this@AdvancedSettingDialog.isSlave = false
        }
        Log.d("CheckOFFLINE", "setDefaultMasterOrSlave: ${false}")
    }

    /**
     * Enables or disables both the IP layout and its edit text together.
     */
    private fun setEditTextIpAddress(isDefault: Boolean) {
        binding.apply {
            tilIpAddress.isEnabled = isDefault
            tieIpAddress.isEnabled = isDefault

        }

    }

    /**
     * Enables or disables the port server input layout.
     */
    private fun setEditTextPortAddress(isDefault: Boolean) {
        binding.apply {
            tilPortServer.isEnabled = isDefault
            tilPortServer.isEnabled = isDefault
        }
    }

    private fun setupSync(isSync: Boolean) {
        binding.msSync.isChecked = isSync
    }


    /**
     * Empties all four network and player inputs in the UI only; stored preferences are not
     * touched here.
     */
    private fun defaultEditTextSetting() {
        binding.apply {
            tiePortServer.setText("")
            tieIpAddress.setText("")
            tieNumberOfPlayer.setText("")
            tieTotalPlayer.setText("")

        }
    }

    private fun defaultSetting() {
        isOnline = true
        isSlave = false
        isSyncOrSingle = false
    }


    /**
     * Shown whenever an offline case is validated without a ZIP file selected.
     */
    private fun showErrorZip() {
        ToastCustom.showCustomToast(
            requireContext(),
            ToastType.TOAST_ERROR_DEFAULT.string,
            "Please insert your file ZIP"
        )
    }

    /**
     * Clears the slave's stored values, the inputs and the cached fields together, so that
     * validateSetting and later reads see no stale IP, port or index.
     */
    private fun clearSlaveDefault() {
        binding.apply {
            TornerexSignPreferences().clearSlaveDefault()
            tieIpAddress.text?.clear()
            tiePortServer.text?.clear()
            tieNumberOfPlayer.text?.clear()
            portIp = ""
            ipAddress = ""
            playerIndex = ""
            isSlave = false
        }
    }

    /**
     * Clears the stored total player count together with its input and cached field.
     */
    private fun clearMasterDefault() {
        binding.apply {
            TornerexSignPreferences().clearMasterDefault()
            tieTotalPlayer.text?.clear()
            totalPlayer = ""
        }
    }

    /**
     * When msSlave is checked nothing changes, so turning sync on or off does not override an
     * existing slave setup.
     */
    private fun initMasterDefault(isMaster: Boolean) {
        binding.apply {
            // only applies while slave is not checked
            if (!msSlave.isChecked) {
                isSlave = false
                isSlave(false)
                this@AdvancedSettingDialog.isMaster = isMaster
            }

        }
    }
}
