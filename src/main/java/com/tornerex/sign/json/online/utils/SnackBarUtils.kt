/*
 * Shows a Snackbar anchored to the receiver view, styled as info or error through color resources;
 * the two functions differ only in those colors.
 */
package com.tornerex.sign.json.online.utils

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.tornerex.sign.json.R

fun View.showSnackBarInfo(message: String?, duration: Int = Snackbar.LENGTH_LONG) {
    // A null message is passed as an empty string instead of failing.
    val sb = Snackbar.make(this, message ?: "", duration)
        .setBackgroundTint(ContextCompat.getColor(context, R.color.alert_info_background))
        .setTextColor(ContextCompat.getColor(context, R.color.alert_info_text))
    // Raises the text's line limit to four so longer messages wrap instead of being cut short.
    sb.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.maxLines = 4
    sb.show()
}

fun View.showSnackBarError(message: String?, duration: Int = Snackbar.LENGTH_LONG) {
    val sb = Snackbar.make(this, message ?: "", duration)
        .setBackgroundTint(ContextCompat.getColor(context, R.color.alert_error_background))
        .setTextColor(ContextCompat.getColor(context, R.color.alert_error_text))
    sb.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.maxLines = 4
    sb.show()
}
