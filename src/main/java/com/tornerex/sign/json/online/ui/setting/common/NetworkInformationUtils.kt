/*
 * Shows a network information dialog offering two checks: opening a NetworkTestDialog, and timing
 * a GET request to the server URL stored in TornerexSignPreferences. The ping runs on a new
 * background thread and posts its result text back through runOnUiThread, because views may only
 * be touched on the main thread. The dialog can be closed only through its iv_close image.
 */
package com.tornerex.sign.json.online.ui.setting.common

import android.app.Dialog
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.sign.json.R
import com.tornerex.sign.json.databinding.ViewNetworkInformationBinding
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.network.NetworkTestDialog
import com.tornerex.sign.json.online.utils.NetworkUtils
import com.tornerex.sign.json.online.utils.ext.debounceClick
import java.net.HttpURLConnection
import java.net.URL

object NetworkInformationUtils {
    fun showDialogNetworkInformation(activity: AppCompatActivity) {
        val dialog = Dialog(activity, R.style.CustomDialogStyleNew)
        val bindingBottomSheet = ViewNetworkInformationBinding.inflate(activity.layoutInflater)
        dialog.setContentView(bindingBottomSheet.root)
        // Back presses and outside taps no longer dismiss the dialog, so closing depends on the
        // iv_close listener set after show().
        dialog.setCancelable(false)
        val customClose = dialog.findViewById<ImageView>(R.id.iv_close)
        val btnNetworkTest = bindingBottomSheet.btnNetworkTest
        btnNetworkTest.debounceClick {
            val dialog = NetworkTestDialog(activity)
            dialog.show()
        }
        val serverUrl = TornerexSignPreferences().dynamicBaseUrl
        val serverTest = bindingBottomSheet.tvServerTest
        serverTest.text = activity.getString(R.string.label_network_speed_test_value, serverUrl)
        val btnTestServer = bindingBottomSheet.btnTestServer
        btnTestServer.debounceClick {
            bindingBottomSheet.tvStatusServer.text = "Pinging $serverUrl..."
            Thread {
                val start = System.currentTimeMillis()
                try {
                    // In cloud mode no address is stored; the app then talks to the default
                    // server (BaseUrlManager's fallback), so that one is pinged.
                    val url = URL(
                        serverUrl
                            ?: NetworkUtils.getBaseUrlTornerex(NetworkUtils.readEnvironment(), false)
                    )
                    val connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.connectTimeout = 3000
                    connection.readTimeout = 3000
                    connection.connect()
                    // Only HTTP 200 counts as success; a redirect or error status reports failure.
                    // The elapsed time covers opening the connection, connecting and receiving the
                    // status, e.g. start 1000 and end 1240 gives "Ping success in 240ms".
                    val success = try {
                        connection.responseCode == 200
                    } finally {
                        connection.disconnect()
                    }
                    val end = System.currentTimeMillis()
                    val result = if (success) {
                        "Ping success in ${end - start}ms"
                    } else {
                        "Ping failed or unreachable"
                    }
                    activity.runOnUiThread {
                        bindingBottomSheet.tvStatusServer.text = result
                    }
                } catch (e: Exception) {
                    val result = "Ping failed or unreachable"
                    activity.runOnUiThread {
                        bindingBottomSheet.tvStatusServer.text = result
                    }
                }
            }.start()
        }
        dialog.show()
        customClose?.setOnClickListener {
            dialog.dismiss()
        }
    }
}
