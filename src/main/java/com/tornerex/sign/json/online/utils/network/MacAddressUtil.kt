/*
 * Inspects the active network through ConnectivityManager and finds a MAC address by trying
 * several sources in a fixed order until one passes isInvalidMacAddress. checkConnection only
 * shows a closing alert when the network is unusable. getMacAddress runs the lookup, then routes
 * the result by transport: Wi-Fi alone succeeds at once, Ethernet asks the user through a dialog,
 * and neither shows an alert and reports failure through ConnectionCheckCallback.
 * getMacAddressWithoutPopup repeats the lookup silently, and getMacAddressWithoutDialog turns its
 * result into a device id through DeviceInfoUtils.
 */
package com.tornerex.sign.json.online.utils.network

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.DialogUtils
import com.tornerex.sign.json.online.utils.LogUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.net.NetworkInterface

object MacAddressUtil {
    fun checkConnection(context: Context) {
        // Both transport checks read only the current active network, so at most one of them
        // describes the link actually in use.
        val isWifiConnected = isNetworkTypeWifi(context)
        val isLANConnected = isNetworkTypeLAN(context)

        // The no-internet case is tested first, so the second alert only appears for an
        // internet-capable network that is neither Wi-Fi nor Ethernet, such as cellular. When
        // Wi-Fi or Ethernet is active nothing is shown.
        if (!isNetworkAvailable(context)) {
            // Network is not available (no Wi-Fi or LAN)
            DialogUtils.showAlertConnection(
                context = context,
                message = "No internet connection. The app will be closed.",
                showPrimary = true,
                showSecondary = false,
                onClickBtnPrimary = {
                    (context as Activity).finishAffinity()
                },
                onClickBtnSecondary = {}
            )
            LogUtils.d("masuk IF !isNetworkAvailable(context)")
        } else if (!isWifiConnected && !isLANConnected) {
            // Both WiFi and LAN are disabled
            DialogUtils.showAlertConnection(
                context = context,
                message = "Both WiFi and LAN are disabled. The app will be closed.",
                showPrimary = true,
                showSecondary = false,
                onClickBtnPrimary = {
                    (context as Activity).finishAffinity()
                },
                onClickBtnSecondary = {}
            )
            LogUtils.d("masuk ELSE !isNetworkAvailable(context)")
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun getMacAddress(
        context: Context,
        callback: ConnectionCheckCallback
    ) {
        val deviceAdmin = DeviceAdmin()
        // The DevicePolicyManager source is tried only when the app is a device admin; otherwise
        // the chain starts at the wlan0 interface.
        var tempMac = if (isVersionAndDeviceAdminValid(context, deviceAdmin)) {
            getWifiMacAddress(context, deviceAdmin)
        } else {
            null
        }
        // Null is turned into an empty string so isInvalidMacAddress, which takes a non-null
        // String, can test every source the same way.
        tempMac = tempMac ?: ""

        // Fallback order is wlan0 interface, WifiInfo, eth0 interface, eth0 sysfs file, then wlan0
        // sysfs file. The first valid value stops the chain; if every source fails, tempMac keeps
        // the last attempt, which may be empty or one of the rejected addresses.
        if (isInvalidMacAddress(tempMac)) {
            tempMac = getMacAddressFromNetworkInterface("wlan0") ?: ""
            if (isInvalidMacAddress(tempMac)) {
                tempMac = getWifiMacAddressFromConnectionInfo(context) ?: ""
                if (isInvalidMacAddress(tempMac)) {
                    tempMac = getMacAddressFromNetworkInterface("eth0") ?: ""
                    if (isInvalidMacAddress(tempMac)) {
                        tempMac = getMacAddressFromFile("/sys/class/net/eth0/address") ?: ""
                        if (isInvalidMacAddress(tempMac)) {
                            tempMac = getMacAddressFromFile("/sys/class/net/wlan0/address") ?: ""
                        }
                    }
                }
            }
        }

        // Transport is read after the lookup, so which source supplied tempMac does not depend on
        // the active link.
        val isWifiConnected = isNetworkTypeWifi(context)
        val isLANConnected = isNetworkTypeLAN(context)

        // In the Wi-Fi-only case tempMac is passed on as is, even when no source produced a valid
        // value.
        if (isWifiConnected && !isLANConnected) {
            // If Wi-Fi is connected and LAN is not connected, return a successful result
            callback.onConnectionCheckSuccess(tempMac)
        } else if (isLANConnected) {
            // If LAN is connected, ask the user whether to keep using LAN
            showLANAlert(context) {
                // Keeping LAN discards tempMac and reads eth0 directly, giving an empty string
                // when that interface is missing or has no hardware address.
                if (it) {
                    // If user chooses to stay connected via LAN, return LAN's MAC address
                    val lanMac = getMacAddressFromNetworkInterface("eth0") ?: ""
                    callback.onConnectionCheckSuccess(lanMac)
                } else {
                    // If user chooses to disconnect from LAN, return an error message
                    callback.onConnectionCheckFailed("Connection using LAN. The app will be closed.")
                }
            }
        } else {
            LogUtils.d("masuk ELSE  if (isWifiConnected && !isLANConnected) {")
            // Both WiFi and LAN are disabled
            DialogUtils.showAlertConnection(
                context = context,
                message = "Both WiFi and LAN are disabled. The app will be closed.",
                showPrimary = true,
                showSecondary = false,
                onClickBtnPrimary = {
                    (context as Activity).finishAffinity()
                },
                onClickBtnSecondary = {}
            )
            callback.onConnectionCheckFailed("Both WiFi and LAN are disabled. The app will be closed.")
        }
    }

    private fun isNetworkTypeLAN(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        // With no active network this returns false rather than querying capabilities.
        val networkCapabilities =
            if (activeNetwork != null)
                connectivityManager.getNetworkCapabilities(activeNetwork)
            else
                null

        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ?: false
    }

    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // NET_CAPABILITY_INTERNET says the network is meant to reach the internet, not that access
        // was validated.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isNetworkTypeWifi(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    private fun isVersionAndDeviceAdminValid(
        context: Context,
        deviceAdmin: DeviceAdmin
    ): Boolean {
        // The result is exactly what deviceAdmin.isDeviceAdmin reports; the API-level requirement
        // is carried by the callers' RequiresApi annotations.
        if (deviceAdmin.isDeviceAdmin(context)) {
            return true
        } else {
            return false
        }
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.N)
    private fun getWifiMacAddress(context: Context, deviceAdmin: DeviceAdmin): String? {
        // Asks the DevicePolicyManager, on behalf of the admin component from DeviceAdmin, for the
        // Wi-Fi MAC; a null result falls through to the next source.
        return deviceAdmin.getDpm(context).getWifiMacAddress(deviceAdmin.getComponentName(context))
    }

    private fun isInvalidMacAddress(mac: String): Boolean {
        // An empty string and three fixed addresses all count as invalid, which makes the lookup
        // chain move on to its next source.
        return mac.isEmpty()
                || mac == "00:00:00:00:00:00"
                || mac == "02:00:00:00:00:00"
                || mac == "00:15:18:01:81:31"
    }


    private fun getMacAddressFromNetworkInterface(interfaceName: String): String? {
        return try {
            // A missing interface gives null from getByName, so the elvis returns an empty string;
            // only an exception returns null, and callers treat both as empty. For example, bytes
            // 0x0A and 0xFF become "0A:FF".
            val networkInterface = NetworkInterface.getByName(interfaceName)
            networkInterface?.hardwareAddress?.joinToString(":") {
                byteToHexString(it)
            } ?: ""
        } catch (e: Exception) {
            LogUtils.d("MacAddressUtil", "getMacAddressFromNetworkInterface: ${e.message}")
            null
        }
    }

    private fun getWifiMacAddressFromConnectionInfo(context: Context): String? {
        return try {
            // Any exception from the Wi-Fi service or its connection info is logged and turned
            // into null.
            val wifiInfo = (context.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                .connectionInfo
            wifiInfo.macAddress
        } catch (e: Exception) {
            LogUtils.d("MacAddressUtil", "getWifiMacAddressFromConnectionInfo: ${e.message}")
            null
        }
    }

    private fun getMacAddressFromFile(filePath: String): String? {
        return try {
            val reader = BufferedReader(FileReader(File(filePath)))
            // Only the first line of the file is read; a missing or unreadable file throws, and
            // the catch returns null.
            val macAddress = reader.readLine()
            reader.close()
            macAddress
        } catch (e: Exception) {
            LogUtils.d("MacAddressUtil", "getMacAddressFromFile: ${e.message}")
            null
        }
    }

    private fun byteToHexString(b: Byte): String {
        // Formats one byte as two uppercase hex digits; Formatter treats a negative byte as
        // unsigned, so -1 becomes "FF".
        return String.format("%02X", b)
    }

    private fun showLANAlert(
        context: Context,
        function: (keepOnLan: Boolean) -> Unit
    ) {
        LogUtils.d("masuk ELSE  if (isWifiConnected && !isLANConnected) {")

        // The positive button maps to keepOnLan true and the negative button to false; the two
        // dialog flags are always passed as true.
        DialogUtils.showFoundConnectionLANDialog(
            context = context,
            message = "You are currently using a LAN connection.\nWill you permanently use LAN for your connection?",
            showSecondary = true,
            showPrimary = true,
            onClickBtnSecondary = {
                function.invoke(false)
            },
            onClickBtnPrimary = {
                function.invoke(true)
            }
        )
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun getMacAddressWithoutPopup(context: Context): String {
        val deviceAdmin = DeviceAdmin()
        var tempMac = if (isVersionAndDeviceAdminValid(context, deviceAdmin)) {
            getWifiMacAddress(context, deviceAdmin)
        } else {
            null
        }
        tempMac = tempMac ?: ""

        if (isInvalidMacAddress(tempMac)) {
            tempMac = getMacAddressFromNetworkInterface("wlan0") ?: ""
            if (isInvalidMacAddress(tempMac)) {
                tempMac = getWifiMacAddressFromConnectionInfo(context) ?: ""
                if (isInvalidMacAddress(tempMac)) {
                    tempMac = getMacAddressFromNetworkInterface("eth0") ?: ""
                    if (isInvalidMacAddress(tempMac)) {
                        tempMac = getMacAddressFromFile("/sys/class/net/eth0/address") ?: ""
                        if (isInvalidMacAddress(tempMac)) {
                            tempMac = getMacAddressFromFile("/sys/class/net/wlan0/address") ?: ""
                        }
                    }
                }
            }
        }

        val isWifiConnected = isNetworkTypeWifi(context)
        val isLANConnected = isNetworkTypeLAN(context)

        // Uses the same transport routing as getMacAddress, but it never shows a dialog and it
        // returns a value instead of calling a callback.
        return when {
            isWifiConnected && !isLANConnected -> {
                tempMac // Gunakan MAC dari Wi-Fi langsung
            }
            isLANConnected -> {
                // Jika MAC belum valid, ambil MAC dari LAN langsung tanpa konfirmasi dialog
                if (isInvalidMacAddress(tempMac)) {
                    var lanMac = getMacAddressFromNetworkInterface("eth0") ?: ""
                    if (isInvalidMacAddress(lanMac)) {
                        lanMac = getMacAddressFromFile("/sys/class/net/eth0/address") ?: ""
                    }
                    lanMac
                } else {
                    tempMac
                }
            }
            else -> {
                "" // Tidak ada koneksi yang tersedia, kembalikan string kosong
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun getMacAddressWithoutDialog(context: Context): String {
        val macAddress = getMacAddressWithoutPopup(context)
        // The device id is derived even when the MAC is empty, which happens when neither Wi-Fi
        // nor Ethernet is active.
        return DeviceInfoUtils.generateFinalDeviceId(context, macAddress)
    }
}
