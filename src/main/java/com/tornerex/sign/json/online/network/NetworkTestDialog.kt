/*
 * Shows a speed-test web page full screen inside a dialog. The URL defaults to
 * TornerexSignPreferences().urlSpeedTest, read when the dialog is constructed. In onCreate the
 * lazily inflated binding is set as content, the window is stretched to fill the screen, and the
 * WebView is configured before the page loads so the first load uses its settings and client. The
 * client shows the progress bar when a page starts and hides it when the page finishes or an error
 * arrives. The back key first walks the WebView history and closes the dialog only when there is
 * nothing to go back to.
 */
package com.tornerex.sign.json.online.network

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.tornerex.sign.json.databinding.DialogNetworkSpeedBinding
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.utils.ext.debounceClick
import com.tornerex.sign.json.online.utils.ext.gone
import com.tornerex.sign.json.online.utils.ext.visible

/**
 * The default argument creates a new TornerexSignPreferences each time the dialog is built without a
 * URL.
 */
class NetworkTestDialog(context: Context, private val url : String = TornerexSignPreferences().urlSpeedTest) : Dialog(context) {

    private val binding: DialogNetworkSpeedBinding by lazy {
        DialogNetworkSpeedBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Set after setContentView, so the window exists and gets the full-screen layout.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCancelable(true)
        // Must run before loadUrl, or the first page would load without JavaScript or the progress
        // callbacks.
        setupWebView()
        binding.webView.loadUrl(url)
        binding.ivClose.debounceClick { dismiss() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visible() // Muestra el progreso
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.gone() // Oculta el progreso
            }

            // This overload is called for any failed resource, such as an image, so the bar can
            // hide before the main page finishes.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                binding.progressBar.gone()
            }
        }
    }
    /**
     * Returning true consumes the back press, so the dialog stays open while the WebView has
     * history.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
