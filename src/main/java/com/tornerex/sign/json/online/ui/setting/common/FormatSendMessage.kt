/*
 * Builds the plain-text reports for registering with, or logging out of, the Tornerex server. Both
 * builders take fields from a TornerexDroidData, add device details from DeviceInfoUtils, and lay
 * them out as labelled lines. They differ only in the heading line and the length of the
 * separator.
 */
package com.tornerex.sign.json.online.ui.setting.common

import android.os.Build
import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.LogUtils

object FormatSendMessage {

    fun buildRegisterMessage(
        title: String,
        description: String = "Success",
        tornerexDroidData: TornerexDroidData
    ): String {
        // If reading the Android version name throws anything, the failure is logged and the SDK
        // level is used instead, e.g. "SDK 33" on API 33, so a failed version lookup does not stop
        // the message from being built.
        val androidVersion = try {
            DeviceInfoUtils.getAndroidVersionName()
        } catch (e: Throwable) {
            LogUtils.d("AndroidInfo", "Gagal mengambil AndroidVersion ;  $e")
            "SDK ${Build.VERSION.SDK_INT}"
        }
        val displayId = tornerexDroidData.displayId
        val server = tornerexDroidData.server
        val email = tornerexDroidData.email
        val license = tornerexDroidData.license
        val displayName = tornerexDroidData.displayName
        val macAddress = tornerexDroidData.macAddress

        // trimIndent strips the eight-space indent that every line shares and drops the blank
        // first line and the whitespace-only last line, so each entry starts at column zero. Time
        // comes from the data object, which fixes it when that object is constructed, not when
        // this string is built.
        return """
        $title Register To Tornerex Server :
        ==================================
        Description  : $description
        Display Id : $displayId
        Server  : $server
        Email   : $email
        License : $license
        Display Name : $displayName
        MacAdress : $macAddress
        Device  : TornerexDroid
        Android OS : $androidVersion
        Version Android : ${DeviceInfoUtils.getAppVersion()}
        IP Address: ${DeviceInfoUtils.getIpAddressLocal()}
        Time    : ${tornerexDroidData.time}
    """.trimIndent()
    }

    fun buildLogoutMessage(
        title: String,
        description: String = "Success",
        tornerexDroidData: TornerexDroidData
    ): String {
        // Same Throwable fallback to the SDK level as in the register message.
        val androidVersion = try {
            DeviceInfoUtils.getAndroidVersionName()
        } catch (e: Throwable) {
            LogUtils.d("AndroidInfo", "Gagal mengambil AndroidVersion ;  $e")
            "SDK ${Build.VERSION.SDK_INT}"
        }
        val displayId = tornerexDroidData.displayId
        val server = tornerexDroidData.server
        val email = tornerexDroidData.email
        val license = tornerexDroidData.license
        val displayName = tornerexDroidData.displayName
        val macAddress = tornerexDroidData.macAddress

        return """
        $title Logout User :
        =================================
        Description  : $description
        Display Id : $displayId
        Server  : $server
        Email   : $email
        License : $license
        Display Name : $displayName
        MacAdress : $macAddress
        Device  : TornerexDroid
        Android OS : $androidVersion
        Version Android : ${DeviceInfoUtils.getAppVersion()}
        IP Address: ${DeviceInfoUtils.getIpAddressLocal()}
        Time    : ${tornerexDroidData.time}
    """.trimIndent()
    }
}
