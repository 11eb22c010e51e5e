/*
 * The extension helpers as most screens import them, from package utils.ext. The helpers that
 * already live in package utils (Extension.kt, SnackBarUtils.kt, OrNull.kt) are re-exported here
 * by delegation, so both import paths run one implementation; the call forms only some callers use
 * (receiver-less hideKeyboard/openActivity/showToast with the object as first argument, named
 * setMargins, list receivers) are thin wrappers over them. The click, text-input, null and back
 * helpers that exist nowhere else are written here.
 */
package com.tornerex.sign.json.online.utils.ext

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.tornerex.sign.json.online.utils.combinedVisibleOrHide as utilsCombinedVisibleOrHide
import com.tornerex.sign.json.online.utils.gone as utilsGone
import com.tornerex.sign.json.online.utils.hideError as utilsHideError
import com.tornerex.sign.json.online.utils.hideKeyboard as utilsHideKeyboard
import com.tornerex.sign.json.online.utils.openActivity as utilsOpenActivity
import com.tornerex.sign.json.online.utils.orNull as utilsOrNull
import com.tornerex.sign.json.online.utils.setMargins as utilsSetMargins
import com.tornerex.sign.json.online.utils.showError as utilsShowError
import com.tornerex.sign.json.online.utils.showSnackBarError as utilsShowSnackBarError
import com.tornerex.sign.json.online.utils.showToast as utilsShowToast
import com.tornerex.sign.json.online.utils.toLiveData as utilsToLiveData
import com.tornerex.sign.json.online.utils.urlEncode as utilsUrlEncode
import com.tornerex.sign.json.online.utils.visibility as utilsVisibility
import com.tornerex.sign.json.online.utils.visible as utilsVisible

// ---- re-exported from package utils ----

fun View.visible() = utilsVisible()
fun View.gone() = utilsGone()
fun View.visibility(visible: Boolean) = utilsVisibility(visible)

fun Activity.hideKeyboard() = utilsHideKeyboard()
fun Fragment.hideKeyboard() = utilsHideKeyboard()
@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.utilsHideKeyboard()

fun <T> Activity.openActivity(destination: Class<T>) = utilsOpenActivity(destination)
fun <T> Activity.openActivity(destination: Class<T>, bundleKey: String, id: String) =
    utilsOpenActivity(destination, bundleKey, id)
fun <T> Fragment.openActivity(destination: Class<T>) = utilsOpenActivity(destination)
@JvmName("openActivityFrom")
fun <T> openActivity(activity: Activity, destination: Class<T>) = activity.utilsOpenActivity(destination)

fun AppCompatActivity.showToast(message: String) = utilsShowToast(message)
fun Fragment.showToast(message: String) = utilsShowToast(message)
fun Context.showToast(message: String) = utilsShowToast(message)
@JvmName("showToastIn")
fun showToast(context: Context, message: String) = context.utilsShowToast(message)

fun <T : Any> MutableLiveData<T>.toLiveData(): LiveData<T> = utilsToLiveData()

fun TextInputLayout.showError(errorMessage: String) = utilsShowError(errorMessage)
fun TextInputLayout.hideError() = utilsHideError()

/** Start and end are applied as left and right margins. */
fun MaterialButton.setMargins(top: Int = 0, start: Int = 0, end: Int = 0, bottom: Int = 0) =
    utilsSetMargins(start, top, end, bottom)

fun List<View>.combinedVisibleOrHide(isShown: Boolean) = utilsCombinedVisibleOrHide(this, isShown)

fun String.urlEncode(): String = utilsUrlEncode()

fun View.showSnackBarError(message: String?, duration: Int = Snackbar.LENGTH_LONG) =
    utilsShowSnackBarError(message, duration)

fun String?.orNull(default: String = ""): String = utilsOrNull(default)
fun Int?.orNull(default: Int = 0): Int = utilsOrNull(default)
fun Long?.orNull(default: Long = 0L): Long = utilsOrNull(default)
fun Double?.orNull(default: Double = 0.0): Double = utilsOrNull(default)
fun Float?.orNull(default: Float = 0f): Float = utilsOrNull(default)
fun Boolean?.orNull(default: Boolean = false): Boolean = utilsOrNull(default)
fun <T> List<T>?.orNull(default: List<T> = emptyList()): List<T> = utilsOrNull(default)

// ---- written here ----

/** 0 when null. */
fun Int?.orNullInt(default: Int = 0): Int = this ?: default

/** The value's text, or the default when the value is null. */
fun Any?.orNullString(default: String = ""): String = this?.toString() ?: default

/** The text, or "" when null. */
fun String?.toStringOrEmpty(): String = this ?: ""

/**
 * Runs the action on click, ignoring further clicks on this view that come within the interval
 * of the last one that ran.
 */
fun View.debounceClick(interval: Long = 1000L, action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            action()
        }
    }
}

/** Gives every view in the list the same click action. */
fun List<View>.combinedClick(action: () -> Unit) {
    forEach { view -> view.setOnClickListener { action() } }
}

/** Limits the field to digits and the decimal point (an IP address, for example). */
fun EditText.allowOnlyNumbersAndDecimal() {
    keyListener = DigitsKeyListener.getInstance("0123456789.")
    filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
        val allowed = source.subSequence(start, end).filter { it.isDigit() || it == '.' }
        if (allowed.length == end - start) null else allowed
    })
}

/** Turns typed letters into capitals, keeping any other filters the field has. */
fun EditText.forceAllCaps() {
    filters = filters + InputFilter.AllCaps()
}

/**
 * Clears the error of the TextInputLayout that holds this field as soon as the user types. The
 * field sits in the layout's inner frame, so the layout is found by walking up the parents.
 */
fun EditText.clearErrorOnTextChange() {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            var parentView = parent
            while (parentView != null && parentView !is TextInputLayout) parentView = parentView.parent
            (parentView as? TextInputLayout)?.let { if (it.error != null) it.utilsHideError() }
        }
        override fun afterTextChanged(s: Editable?) {}
    })
}

/** Back on this screen leaves the app (closes every activity of the task). */
fun ComponentActivity.handleOnBackPress() {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = finishAffinity()
    })
}
