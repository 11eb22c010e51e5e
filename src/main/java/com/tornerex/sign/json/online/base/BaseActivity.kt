/*
 * Base screen for the app's activities. It builds the subclass's view binding, then sets
 * orientation and immersive fullscreen before the content is shown. Unless the feature flag is on,
 * it keeps the display awake with the screen saver off for the activity's lifetime. While the
 * activity is in the foreground it listens for connectivity, registering in onResume and
 * unregistering in onPause, and shows an error toast when the network drops. The loading and toast
 * helpers reach their context through binding, so they work only after onCreate has set it.
 */
package com.tornerex.sign.json.online.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.tornerex.sign.json.online.domain.model.FeatureFlag
import com.tornerex.sign.json.online.utils.NetworkUtils
import com.tornerex.sign.json.online.utils.display.ScreenSaverManager
import com.tornerex.sign.json.online.utils.display.ScreenUtils
import com.tornerex.sign.json.online.utils.progress.ProgressUtils
import com.tornerex.sign.json.online.utils.widget.toast.ToastType
import com.tornerex.sign.json.online.utils.widget.toast.showCustomToast

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(),
    NetworkUtils.NetworkChangeListener {
    /**
     * Set in onCreate from getViewBinding; being lateinit, any read before that, such as from a
     * helper called too early, throws.
     */
    lateinit var binding: VB
    /**
     * Created on first use, which happens only when the feature flag is off, so activities with
     * the flag on never build it.
     */
    val screenSaverManager: ScreenSaverManager by lazy { ScreenSaverManager(this) }

    abstract fun getViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before setContentView so its root can be installed, and before
        // subscribeToLiveData so overrides can reach its views.
        binding = getViewBinding()
        checkRotateScreen()
        setFullscreen()
        setContentView(binding.root)
        subscribeToLiveData()
        // Keep the screen on if the feature flag is not enabled
        if (FeatureFlag.featureMap["FLAG_IS_DAHUA"] != true) {
            ScreenUtils.keepScreenOn(this)
            screenSaverManager.disableScreenSaver()
        }
    }

    open fun subscribeToLiveData() {
    }

    fun showProgressLoading() {
        ProgressUtils.show(binding.root.context)
    }

    fun showCustomLoading(message: String) {
        ProgressUtils.showCustom(binding.root.context, message)
    }

    fun showCustomLoading(message: String, cancelable: Boolean? = null) {
        ProgressUtils.showCustom(binding.root.context, message, cancelable)
    }

    open fun showToast(message: String, type: String) {
        this.showCustomToast(type, message)
    }

    fun hideProgressLoading() {
        ProgressUtils.hide()
    }

    fun hideActionBar() {
        supportActionBar?.run {
            this.hide()
        }
    }

    fun showActionBar() {
        supportActionBar?.run {
            this.show()
        }
    }

    // Lock to landscape when the display is wider than it is tall
    fun checkRotateScreen() {
        val displayMetrics = DisplayMetrics()
        // getRealMetrics measures the whole display including system bars, so a 1920x1080 panel
        // gives 1920 > 1080 and locks landscape, while a square or portrait display leaves
        // orientation unspecified.
        this.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        this.requestedOrientation = if (width > height) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            // Else, set orientation unspecified
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    fun checkScreenSize() {
        val config: Configuration = resources.configuration
        requestedOrientation = if (config.smallestScreenWidthDp >= 600) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onResume() {
        super.onResume()
        // Register the network receiver in onResume
        NetworkUtils.apply {
            // This activity serves as both the receiver's context and the change listener; the
            // receiver is unregistered in onPause, so each resume registers it afresh.
            registerNetworkReceiver(this@BaseActivity)
            setNetworkChangeListener(this@BaseActivity)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregister the network receiver in onPause
        NetworkUtils.unregisterNetworkReceiver(this)
    }

    fun displayNetworkStatus(isNetworkAvailable: Boolean) {
        // Only a lost connection produces a toast; a restored connection is ignored silently.
        if (!isNetworkAvailable) {
            binding.root.context.showCustomToast(
                type = ToastType.TOAST_ERROR_CONNECTION.string,
                message = "No internet connection",
                isLongDuration = true
            )
        }
    }

    override fun onNetworkChanged(isNetworkAvailable: Boolean) {
        displayNetworkStatus(isNetworkAvailable)
    }

    @Suppress("DEPRECATION")
    private fun setFullscreen() {
        // Sticky immersive mode hides the status and navigation bars and shows them only briefly
        // after a swipe.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the screen on flag if it was enabled
        if (FeatureFlag.featureMap["FLAG_IS_DAHUA"] != true) {
            // Checks the same flag as onCreate, so the keep-on and screen saver changes are
            // released only when they were applied.
            ScreenUtils.releaseScreenOn()
            screenSaverManager.releaseScreenSaver()
        }
    }


}
