/*
 * Builds and shows the app's modal dialogs: an account panel filled from stored preferences, a
 * yes/no prompt, connection warnings and a text viewer. Each method inflates its own layout or
 * binding, attaches button listeners and shows the dialog at once. The user's choice reaches the
 * caller only through the lambdas passed in. Nothing is kept between calls, so every call creates
 * a fresh dialog, even if one is already on screen.
 */
package com.tornerex.sign.json.online.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.tornerex.sign.json.R
import com.tornerex.sign.json.databinding.DialogTextViewerBinding
import com.tornerex.sign.json.databinding.DialogWarningConnectionBinding
import com.tornerex.sign.json.databinding.DialogWarningNewBinding
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.utils.ext.gone
import com.tornerex.sign.json.online.utils.ext.visibility
import com.tornerex.sign.json.online.utils.ext.visible

object DialogUtils {

    @RequiresApi(Build.VERSION_CODES.N)
    fun showDialogAccountInformation(context: Context,onClick: (Boolean) -> Unit) {
        // The dialog is not cancelable, so back presses and outside taps do nothing; only the
        // three controls below close it.
        val myDialog = Dialog(context, R.style.CustomDialogWidthStyle)
        myDialog.setContentView(R.layout.dialog_account_settings)
        myDialog.setCancelable(false)

        val btnExit = myDialog.findViewById<MaterialButton>(R.id.mb_exit)
        val btnClose = myDialog.findViewById<MaterialButton>(R.id.mb_close)
        val ivClose = myDialog.findViewById<ImageView>(R.id.iv_close)
        // The buttons are used below through safe calls, but these text fields are used directly,
        // so the layout must contain them.
        val tieServerAddress = myDialog.findViewById<TextInputEditText>(R.id.tie_server_address)!!
        val tieEmail = myDialog.findViewById<TextInputEditText>(R.id.tie_email)!!
        val tieLicence = myDialog.findViewById<TextInputEditText>(R.id.tie_licence)!!
        val tieGenerate = myDialog.findViewById<TextInputEditText>(R.id.tie_generate)!!

        // Fetch the saved user data
        val savedUserData: RegisterOnline? = TornerexSignPreferences().getUserData()
        val deviceId: String = DeviceInfoUtils.getDeviceIdX(context)
        val encryptText = EncryptUtils.encrypt(deviceId)
        val myUrl = TornerexSignPreferences().getDynamicBaseUrl()
        val getDid = TornerexSignPreferences().getDeviceId()

        // Set the email, licence and device ID in the corresponding fields
        tieEmail.setText(savedUserData?.result?.email)
        // If there is no saved user data or result, the null-safe chain leaves the email and
        // licence fields empty.
        tieLicence.setText(savedUserData?.result?.license)
        // This field shows the device ID stored in preferences, not the one just read from
        // DeviceInfoUtils.
        tieGenerate.setText(getDid)

        // Show the server address
        try {
            // A failure while reading the stored URL is swallowed, so the dialog still opens with
            // this field left blank.
            tieServerAddress.setText(TornerexSignPreferences().getDynamicBaseUrl())
        } catch (e: Exception) {

        }
        LogUtils.d("CLOS","DeviceIdLocal = ${TornerexSignPreferences().getDeviceId()}")
        LogUtils.d("CLOS","tieServerAddress = ${TornerexSignPreferences().getDynamicBaseUrl()}")
        LogUtils.d("CLOS","DeviceId = $getDid")

        myDialog.show()

        // Only the exit button reports back, and always with true. The close button and icon just
        // dismiss, and the callback is never invoked.
        btnExit?.setOnClickListener {
            onClick.invoke(true)
            myDialog.dismiss() // Tutup dialog
        }
        btnClose?.setOnClickListener {
            myDialog.dismiss() // Tutup dialog
        }
        ivClose?.setOnClickListener {
            myDialog.dismiss() // Tutup dialog
        }
    }

    fun showDialogInformation(context: Context, title: String, desc: String, callBack: (Boolean) -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        // The dialog is not cancelable, so it ends only through YES or NO, and the callback runs
        // once with true or false.
        builder.setCancelable(false)
        builder.setMessage(desc)
        builder.setPositiveButton("YES") { dialog, _ ->
            dialog.dismiss() // Close the dialog
            callBack.invoke(true) // Invoke the callback with true
        }
        builder.setNegativeButton("NO") { dialog, _ ->
            dialog.dismiss() // Close the dialog
            callBack.invoke(false) // Invoke the callback with false
        }
        builder.show()
    }

    fun showAlertConnection(
        context: Context,
        message: String,
        integer: Int? = R.drawable.ic_wifi_off,
        showSecondary: Boolean,
        showPrimary: Boolean,
        onClickBtnSecondary: () -> Unit,
        onClickBtnPrimary: () -> Unit,
    ) {
        val builder = AlertDialog.Builder(context)
        // The binding is inflated with no parent because the builder supplies the container
        // through setView.
        val binding = DialogWarningConnectionBinding.inflate(LayoutInflater.from(context), null, false)
        binding.tvDescription.text = message
        binding.ivWarningGeneral.visible()
        binding.ivWarningGeneral.setImageResource(R.drawable.ic_not_connection_general)
        binding.ivWarning.gone()
        binding.btnSecondary.visibility(showSecondary)
        binding.btnPrimary.visibility(showPrimary)
        builder.setView(binding.root)
        val dialog = builder.create()
        // Each button dismisses the dialog, then runs its callback. The builder keeps its default
        // cancelable setting.
        binding.btnPrimary.setOnClickListener {
            dialog.dismiss()
            onClickBtnPrimary()
        }
        binding.btnSecondary.setOnClickListener {
            dialog.dismiss()
            onClickBtnSecondary()
        }
        dialog.show()
    }

    fun showFoundConnectionLANDialog(
        context: Context,
        message: String,
        showSecondary: Boolean,
        showPrimary: Boolean,
        onClickBtnSecondary: () -> Unit,
        onClickBtnPrimary: () -> Unit,
    ) {
        val binding = DialogWarningConnectionBinding.inflate(LayoutInflater.from(context), null, false)
        binding.tvDescription.text = message
        binding.tvTitle.text = context.getString(R.string.label_title_information)
        binding.ivWarningGeneral.visible()
        binding.ivWarningGeneral.setImageResource(R.drawable.ic_wifi_off)
        binding.ivWarning.visible()
        binding.ivWarning.setImageResource(R.drawable.ic_cable_lan)
        binding.btnSecondary.visibility(showSecondary)
        binding.btnPrimary.visibility(showPrimary)
        // A plain Dialog with the width style is used here instead of AlertDialog, so the binding
        // root becomes the whole content.
        val dialog = Dialog(context, R.style.CustomDialogWidthStyle)
        dialog.setContentView(binding.root)
        binding.btnSecondary.text = context.getString(R.string.label_button_cancel)
        // Each button dismisses the dialog first, then runs its callback.
        binding.btnPrimary.setOnClickListener {
            dialog.dismiss()
            onClickBtnPrimary()
        }
        // This hides the secondary button after the visibility call above. The button never shows,
        // whatever showSecondary is, so only the primary callback can be reached.
        binding.btnSecondary.gone()
        binding.btnSecondary.setOnClickListener {
            dialog.dismiss()
            onClickBtnSecondary()
        }
        dialog.show()
    }

    fun showTextViewer(context: Context, data: String) {
        val binding = DialogTextViewerBinding.inflate(LayoutInflater.from(context), null, false)
        binding.tvShowText.text = data
        val dialog = Dialog(context, R.style.CustomDialogWidthStyle)
        dialog.setContentView(binding.root)
        // With back presses and outside taps disabled, only the close icon can dismiss this
        // viewer.
        dialog.setCancelable(false)

        // Optional: Set the dialog to take up the full width of the screen
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun WarningDialog(
        context: Context,
        title: String,
        message: String,
        showSecondary: Boolean,
        showPrimary: Boolean
    ) {
        val binding = DialogWarningNewBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = Dialog(context, R.style.CustomDialogWidthStyle)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
    }
}
