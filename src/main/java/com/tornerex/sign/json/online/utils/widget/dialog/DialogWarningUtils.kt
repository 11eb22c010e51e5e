/*
 * Shows WarningDialog for the screens: showWarningDialog (a title, a message resource, an icon and
 * one action) and showDialogWarning (a yes/no question whose answer goes to the callback: the
 * first button answers false, the second true). The context must be an AppCompatActivity, whose
 * fragment manager hosts the dialog.
 */
package com.tornerex.sign.json.online.utils.widget.dialog

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.sign.json.R

object DialogWarningUtils {

    fun showWarningDialog(
        context: Context,
        title: String,
        @StringRes message: Int,
        buttonVisibility: WarningDialog.ButtonVisibility,
        isPositiveButtonRequired: Boolean,
        positiveButtonText: String,
        onPositiveButtonClicked: () -> Unit,
        @DrawableRes iconDrawableId: Int
    ) {
        val activity = context as AppCompatActivity
        WarningDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setImage(iconDrawableId)
            .setButtonVisibility(buttonVisibility)
            // When the action is required the dialog closes only through it.
            .setCancelable(!isPositiveButtonRequired)
            .setPositiveButton(positiveButtonText) { dialog ->
                dialog.dismiss()
                onPositiveButtonClicked()
            }
            .show(activity.supportFragmentManager)
    }

    fun showDialogWarning(
        context: Context,
        message: String = context.getString(R.string.label_desc_exit_app),
        firstButton: String = context.getString(R.string.label_button_no),
        secondButton: String = context.getString(R.string.label_button_yes),
        callback: (Boolean) -> Unit
    ) {
        val activity = context as AppCompatActivity
        WarningDialog.Builder(activity)
            .setTitle(context.getString(R.string.label_title_warning))
            .setMessage(message)
            .setImage(R.drawable.ic_warning)
            .setButtonVisibility(WarningDialog.ButtonVisibility.SHOW_ALL)
            .setNegativeButton(firstButton) { dialog ->
                dialog.dismiss()
                callback(false)
            }
            .setPositiveButton(secondButton) { dialog ->
                dialog.dismiss()
                callback(true)
            }
            .show(activity.supportFragmentManager)
    }
}
