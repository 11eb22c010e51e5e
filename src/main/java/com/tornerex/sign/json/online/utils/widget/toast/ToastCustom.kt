/*
 * Toasts coloured by kind: the type is the text of a ToastType (errors red, success green,
 * anything else in the info colour). ToastCustom.showCustomToast is called positionally or with
 * the names (context, typeFile, text), and as (context, msg, type, isBold); screens that extend
 * BaseActivity use the Context extension showCustomToast(type, message, isLongDuration).
 */
package com.tornerex.sign.json.online.utils.widget.toast

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tornerex.sign.json.R

object ToastCustom {

    fun showCustomToast(context: Context, typeFile: String, text: String) {
        show(context, typeFile, text, isBold = false, isLongDuration = false)
    }

    fun showCustomToast(context: Context, msg: String, type: String, isBold: Boolean) {
        show(context, type, msg, isBold, isLongDuration = false)
    }

    @Suppress("DEPRECATION")
    internal fun show(context: Context, type: String, message: String, isBold: Boolean, isLongDuration: Boolean) {
        val background = when (type) {
            ToastType.TOAST_ERROR_DEFAULT.string,
            ToastType.TOAST_ERROR_CONNECTION.string,
            ToastType.TOAST_GENERAL_ERROR.string -> R.color.alert_error_background
            ToastType.TOAST_SUCCESS_DEFAULT.string -> R.color.alert_success_background
            else -> R.color.alert_info_background
        }
        val textColor = if (background == R.color.alert_info_background) R.color.alert_info_text
        else R.color.alert_error_text
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val view = TextView(context).apply {
            text = message
            gravity = Gravity.CENTER
            setPadding(padding * 2, padding, padding * 2, padding)
            setTextColor(ContextCompat.getColor(context, textColor))
            if (isBold) setTypeface(typeface, Typeface.BOLD)
            this.background = GradientDrawable().apply {
                cornerRadius = padding.toFloat()
                setColor(ContextCompat.getColor(context, background))
            }
        }
        Toast(context).apply {
            duration = if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            this.view = view
            show()
        }
    }
}

fun Context.showCustomToast(type: String, message: String, isLongDuration: Boolean = false) {
    ToastCustom.show(this, type, message, isBold = false, isLongDuration = isLongDuration)
}
