/*
 * Shows and hides one modal progress dialog built from the DialogProgressBinding layout, with no
 * title bar and a transparent window background so only the layout's own views appear. Every show
 * call builds a fresh Dialog and overwrites the shared field, and hide dismisses whatever that
 * field holds, so it only reaches the most recent dialog.
 */
package com.tornerex.sign.json.online.utils.progress

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.tornerex.sign.json.databinding.DialogProgressBinding

object ProgressUtils {
    /**
     * Holds the dialog from the last show call and stays null until one is made.
     */
    private var dialog: Dialog? = null

    fun show(context: Context) {
        val binding: DialogProgressBinding =
            DialogProgressBinding.inflate(LayoutInflater.from(context), null, false)
        dialog?.dismiss()
        dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(binding.root)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }

    fun showCustom(context: Context, message: String) {
        val binding: DialogProgressBinding =
            DialogProgressBinding.inflate(LayoutInflater.from(context), null, false)
        dialog?.dismiss()
        dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(binding.root)
        binding.header.text = message
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }

    /**
     * With b null the dialog stays cancelable. A two-argument call resolves to the overload above,
     * because Kotlin prefers the candidate that needs no default value.
     */
    fun showCustom(context: Context, message: String, b: Boolean? = null) {
        val binding: DialogProgressBinding =
            DialogProgressBinding.inflate(LayoutInflater.from(context), null, false)
        dialog?.dismiss()
        dialog = Dialog(context).apply { setCancelable(b ?: true) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(binding.root)
        binding.header.text = message
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }

    fun hide() {
        dialog?.dismiss()
        dialog = null
    }
}
