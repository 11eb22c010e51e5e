/*
 * Small extension helpers that let activities, fragments and views show toasts, start activities,
 * toggle visibility, hide the keyboard and read state holders with less boilerplate. Each helper
 * stands alone and keeps no state. The only links between them are closeActivity calling
 * hideKeyboard, combinedVisibleOrHide calling visible and gone, and the LiveData reader going
 * through toLiveData.
 */
package com.tornerex.sign.json.online.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

fun AppCompatActivity.showToast(message:String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
/**
 * requireContext throws IllegalStateException when the fragment is not attached, so call this only
 * while it is.
 */
fun Fragment.showToast(message:String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
fun Context.showToast(message:String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
/**
 * Passes id as a String extra under bundleKey, so the started activity must read it with the same
 * key.
 */
fun <T> Fragment.openActivity(destination: Class<T>, bundleKey: String, id:String) {
    Intent(requireContext(), destination).apply {
        putExtra(bundleKey, id)
        startActivity(this)
    }
}
fun <T> Fragment.openActivity(destination: Class<T>) {
    Intent(requireContext(), destination).apply {
        startActivity(this)
    }
}
fun <T> Activity.openActivity(destination: Class<T>, bundleKey: String, id:String) {
    Intent(this, destination).apply {
        putExtra(bundleKey, id)
        startActivity(this)
    }
}
fun <T> Activity.openActivity(destination: Class<T>) {
    Intent(this, destination).apply {
        startActivity(this)
    }
}
/**
 * Hides the keyboard before finish() so the soft input does not outlive the closing window.
 */
fun Activity.closeActivity(){
    this.hideKeyboard()
    finish()
}
fun View.visible() {
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE) {
        this.visibility = View.VISIBLE
    }
}
/**
 * Acts only on VISIBLE views, so an INVISIBLE view stays INVISIBLE rather than becoming GONE;
 * invisible() follows the same rule.
 */
fun View.gone() {
    if (this.visibility == View.VISIBLE) {
        this.visibility = View.GONE
    }
}
fun View.invisible() {
    if (this.visibility == View.VISIBLE) {
        this.visibility = View.INVISIBLE
    }
}
/**
 * Does nothing when no view holds focus, since the keyboard is closed through the focused view's
 * window token.
 */
fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (currentFocus != null) {
        inputMethodManager.hideSoftInputFromWindow(
            currentFocus!!.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
fun Fragment.hideKeyboard() {
    val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (requireActivity().currentFocus != null) {
        inputMethodManager.hideSoftInputFromWindow(
            requireActivity().currentFocus!!.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
@Suppress("UNCHECKED_CAST")
fun <T : Any> MutableLiveData<T>.toLiveData(): LiveData<T> = this as LiveData<T>
/**
 * The value is read once, on first access of the Lazy, and cached; later emissions to the flow are
 * not seen.
 */
fun <T> getValueLazyOf(instanceState: MutableStateFlow<T>): Lazy<T> {
    val immutable: StateFlow<T> = instanceState
    return lazy(LazyThreadSafetyMode.SYNCHRONIZED) { immutable.value }
}
/*
* If value is null it will throw NullPointerException at runtime
* */
inline fun <reified T : Any> getValueOf(instanceState: MutableStateFlow<T?>): T {
    val flow: StateFlow<T?> = instanceState
    T::class.simpleName
    return try {
        flow.value!!
    } catch (e: ExceptionInInitializerError) {
        throw e
    }
}
fun <T> getValueSafeOf(instanceState: MutableStateFlow<T>): T {
    val flow: StateFlow<T> = instanceState
    return flow.value
}
/**
 * Upcasts to LiveData and reads its value, throwing NullPointerException when no value has been
 * set yet.
 */
fun <T : Any> getValueSafeOf(instanceState: MutableLiveData<T>): T = instanceState.toLiveData().value!!
fun TextInputLayout.showError(errorMessage: String){
    isErrorEnabled = true
    error = errorMessage
}
fun TextInputLayout.hideError(){
    isErrorEnabled = false
}

/**
 * The cast needs the button's parent to give it margin-aware layout params, otherwise it throws
 * ClassCastException; reassigning layoutParams makes the view lay out again.
 */
fun MaterialButton.setMargins(left:Int, top:Int, right:Int,bottom:Int) {
    val mlp = (layoutParams as ViewGroup.MarginLayoutParams)
    mlp.setMargins(left, top, right, bottom)
    layoutParams = mlp
}

/**
 * Showing uses visible(), which also reveals INVISIBLE views, while hiding uses gone(), which
 * leaves INVISIBLE views as they are.
 */
fun combinedVisibleOrHide(views: List<View>, isShown:Boolean){
    views.forEach {v->
        if (isShown){
            v.visible()
        }else{
            v.gone()
        }
    }
}

/**
 * Returns 0 for an empty iterable; overflow wraps, as plain Long addition does.
 */
inline fun Iterable<Long>.sumByLong(): Long {
    var sum = 0L
    for (element in this) {
        sum += element
    }
    return sum
}
/**
 * Truncates toward zero, so at density 1.5, dp 3 gives 4.5 and returns 4.
 */
fun Context.dpToPx(dp: Int) = (dp * this.resources.displayMetrics.density).toInt()
/**
 * Unlike visible() and gone(), this sets the state regardless of the current one, so an INVISIBLE
 * view also becomes GONE when visible is false.
 */
fun View.visibility(visible: Boolean) {
    // Get the Visibility property
    val visibility = if (visible) View.VISIBLE else View.GONE
    // Set the Visibility property
    this.visibility = visibility
}

/**
 * Both encoders produce form encoding in UTF-8, where a space becomes '+' and '&' becomes %26, so
 * "a b&c" yields "a+b%26c".
 */
@Throws(UnsupportedEncodingException::class)
fun String.encodeForUrl(): String = URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")
