/*
 * Shows a progress dialog from anywhere and dismisses it later through hide(). Every show variant
 * shares the single dialog field. Each call builds a fresh Dialog and overwrites that field, so
 * hide() dismisses only the latest one. The context must be able to host a dialog window, usually
 * an Activity.
 */
package com.tornerex.sign.json.online.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.tornerex.sign.json.databinding.DialogProgressBinding

@SuppressLint("StaticFieldLeak")
object ProgressUtils {

    private var dialog: Dialog? = null
    fun show(context: Context) {
        val binding = DialogProgressBinding.inflate(LayoutInflater.from(context),null,false)
        dialog?.dismiss()
        dialog = Dialog(context)
        // Title removal must be requested before setContentView, because window features cannot
        // change once content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(binding.root)
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }

    fun showCustom(context: Context,message: String) {
        val binding = DialogProgressBinding.inflate(LayoutInflater.from(context),null,false)
        dialog?.dismiss()
        dialog = Dialog(context)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(binding.root)
        binding.header.text = message
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }
    fun showCustom(context: Context,message: String, isCancel:Boolean? = null) {
        val binding = DialogProgressBinding.inflate(LayoutInflater.from(context),null,false)
        dialog?.dismiss()
        dialog = Dialog(context)
        // A null isCancel falls back to true, so the dialog can be cancelled with back unless
        // false is passed.
        dialog?.setCancelable(isCancel ?: true)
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
