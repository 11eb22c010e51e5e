/*
 * Supplies endpoints and tokens from a native library, and reports device connectivity to one
 * listener. Loading the library in the object's initializer makes the external functions usable
 * once the object is first touched. getValueFromJNI looks a key up in the native map, and
 * getBaseUrlTornerex chooses the key. A single broadcast receiver re-checks connectivity on each
 * broadcast and forwards the result to the most recently set listener, so it must be registered
 * before updates arrive and unregistered afterwards.
 */
package com.tornerex.sign.json.online.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.tornerex.sign.json.online.domain.model.network.Environment
import com.tornerex.sign.json.online.domain.model.network.NetworkNativeModuleKeys

object NetworkUtils {

    /**
     * Holds one listener at a time; each set replaces the last, and while it is null broadcasts
     * are checked but not reported.
     */
    private var networkChangeListener: NetworkChangeListener? = null

    private external fun adrNativeValues(): Map<String, String>

    private external fun baseUrl(): String

    private external fun roomIdTelegram(): String

    private external fun tokenBearer(): String

    private external fun tokenTelegram(): String

    init {
        // Runs on first access of the object, before any external function can be called.
        System.loadLibrary("native-lib")
    }

    fun getValueFromJNI(keys: NetworkNativeModuleKeys): String {
        // The map is fetched through JNI on every lookup, and an absent key throws instead of
        // returning null.
        return adrNativeValues()[keys.value]
            ?: throw IllegalStateException("Key was not found, did you forget to add/remove it in native-lib.cpp?")
    }

    fun readEnvironment(): Environment {
        return Environment.Production
    }

    fun getBaseUrlTornerex(
        baseUrl: Environment,
         flagsEnabled: Boolean
        ):
            String {

        val urlTornerex =
            when (baseUrl) {
                Environment.Development -> getValueFromJNI(NetworkNativeModuleKeys.DEV_TORNEREX)

                Environment.Staging -> getValueFromJNI(NetworkNativeModuleKeys.STA_TORNEREX)

                Environment.Production -> getValueFromJNI(NetworkNativeModuleKeys.PROD_TORNEREX)

                Environment.Dev_Bap -> getValueFromJNI(NetworkNativeModuleKeys.DEV_BAP_TORNEREX)

            }

        // With flags off, the environment is ignored and the PROD_TORNEREX value is returned.
        return if (flagsEnabled) {
            urlTornerex.takeIf { it != null } ?: getValueFromJNI(NetworkNativeModuleKeys.PROD_TORNEREX)

        } else {
            getValueFromJNI(NetworkNativeModuleKeys.PROD_TORNEREX)
        }

    }

    fun getBaseUrlTornerex(): String = baseUrl()

    fun getTokenBearer(): String = tokenBearer()

    val tokenBearer: String @JvmName("tokenBearerValue") get() = tokenBearer()

    fun getTokenTelegram(): String = tokenTelegram()

    fun getRoomIdTelegram(): String = roomIdTelegram()

    /**
     * Sets the network change listener to receive network connectivity updates.
     *
     * @param listener The listener to receive network connectivity updates.
     */
    fun setNetworkChangeListener(listener: NetworkChangeListener) {
        networkChangeListener = listener
    }

    /**
     * Checks if the device is currently connected to the internet.
     *
     * @param context The context used to access system services.
     * @return `true` if the device is connected to the internet, `false` otherwise.
     */
    fun isOnline(context: Context): Boolean {
        return try {
            val cs = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cs.activeNetworkInfo
            // A null activeNetworkInfo makes the safe call null, which is not true, so no network
            // yields false.
            networkInfo?.isConnected == true
        } catch (e: NullPointerException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * A network change receiver to handle connectivity changes.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        // Exceptions from the check or the listener are printed and swallowed inside onReceive.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val isOnline = isOnline(context)
                networkChangeListener?.onNetworkChanged(isOnline)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Registers the network change receiver to listen for connectivity changes.
     *
     * @param context The context used to register the receiver.
     */
    fun registerNetworkReceiver(context: Context) {
        context.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Unregisters the network change receiver.
     *
     * @param context The context used to unregister the receiver.
     */
    fun unregisterNetworkReceiver(context: Context) {
        // Android throws IllegalArgumentException if this receiver is not registered with that
        // context, so this must follow registerNetworkReceiver.
        context.unregisterReceiver(networkReceiver)
    }

    /**
     * Checks if the network is currently available.
     *
     * @param context The context to access system services.
     * @return `true` if the network is available and connected, `false` otherwise.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context, or one with no ConnectivityManager, yields false.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo?.isConnected == true
    }


    fun formatDataUsage(dataUsage: Long): String {
        // Thresholds run from largest down, so the biggest fitting unit wins; 1536 is under
        // 1048576 but at least 1024, giving KB.
        val unit = when {
            dataUsage >= (1024 * 1024 * 1024) -> "GB"
            dataUsage >= (1024 * 1024) -> "MB"
            dataUsage >= 1024 -> "KB"
            else -> "B"
        }

        // 1536 / 1024 = 1.5, shown as "1.50 KB"; values under 1024, including negatives, print as
        // whole bytes, and the decimal separator follows the default locale.
        val value = when (unit) {
            "GB" -> String.format("%.2f", dataUsage.toFloat() / (1024 * 1024 * 1024))
            "MB" -> String.format("%.2f", dataUsage.toFloat() / (1024 * 1024))
            "KB" -> String.format("%.2f", dataUsage.toFloat() / 1024)
            else -> dataUsage.toString()
        }

        return "$value $unit"
    }

    /**
     * Listener interface for network connectivity changes.
     */
    interface NetworkChangeListener {
        /**
         * Receives the result that isOnline computed for the broadcast just delivered.
         */
        fun onNetworkChanged(isOnline: Boolean)
    }

}
