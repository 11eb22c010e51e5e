/*
 * Picks the device id sent with the registration request by panel brand. Build.MANUFACTURER is
 * matched against the TVType keys ignoring case, since the keys differ in letter case. A TCL panel
 * gives the serial number its ext service reports through TDeviceManager; any other device, and a
 * TCL panel whose service has no serial to give, gets the id the app derives from the MAC address
 * (MacAddressUtil.getMacAddressWithoutDialog).
 */
package com.tornerex.sign.json.online.utils

import android.content.Context
import com.fensarel.extmanager.device.TDeviceManager
import com.tornerex.sign.json.online.utils.device.TVType
import com.tornerex.sign.json.online.utils.network.MacAddressUtil

object TvAndroidUtils {

    fun getDeviceIdFromTvType(context: Context, manufacturer: String, tDeviceManager: TDeviceManager): String {
        val tvType = TVType.entries.firstOrNull { it.key.equals(manufacturer, ignoreCase = true) }
        if (tvType == TVType.TCL) {
            val sn: String? = tDeviceManager.sn
            if (!sn.isNullOrEmpty()) {
                return sn
            }
        }
        return MacAddressUtil.getMacAddressWithoutDialog(context)
    }
}
