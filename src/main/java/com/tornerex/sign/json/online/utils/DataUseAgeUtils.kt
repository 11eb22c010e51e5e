/*
 * Reports device data usage and SIM details. calculateTotalDataUsage asks a NetworkUsageManager,
 * built for the current subscriber ID, for Wi-Fi and mobile usage and adds the two. getSimInfo
 * reads TelephonyManager fields into a SimInfo.
 */
package com.tornerex.sign.json.online.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.tornerex.sign.json.online.domain.model.SimInfo
import dev.jahidhasanco.networkusage.NetworkType
import dev.jahidhasanco.networkusage.NetworkUsageManager
import dev.jahidhasanco.networkusage.Util

object DataUseAgeUtils {

    @JvmStatic
    fun calculateTotalDataUsage(context: Context): Long {
        val currentTime = System.currentTimeMillis()

        // Instantiate NetworkUsageManager object
        val networkStats = NetworkUsageManager(context, Util.getSubscriberId(context))

        // Usage of Wi-fi
        val wifi = networkStats.getUsageNow(NetworkType.WIFI)

        // Usage of Mobile data
        val mobile = networkStats.getUsageNow(NetworkType.MOBILE)

        val startOfDayMillis = DateUtils.getStartOfDayMillis()

        val wifiUsage = wifi
        val mobileUsage = mobile

        // Sums downloads and uploads on both networks: Wi-Fi 100 + 20 and mobile 50 + 5 give 175.
        val totalUsageToday = ((wifiUsage.downloads + wifiUsage.uploads) +
                (mobileUsage.downloads + mobileUsage.uploads))

        return totalUsageToday
    }

    fun getSimInfo(context: Context) : SimInfo {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // The subscriberId, line1Number and simSerialNumber getters need phone-state permission
        // and throw SecurityException without it.
        val imsi = telephonyManager.subscriberId
        val phoneNumber = telephonyManager.line1Number
        // Carrier and operator names both come from simOperatorName, gated on simOperator; a null
        // country ISO or serial becomes "", and simNumberCount is always 0.
        val carrierName = if(telephonyManager.simOperator != null) telephonyManager.simOperatorName else ""
        val operatorName = if(telephonyManager.simOperator != null) telephonyManager.simOperatorName else ""
        val countryIso = if(telephonyManager.simCountryIso != null) telephonyManager.simCountryIso else ""
        val simNumber = if(telephonyManager.simSerialNumber != null) telephonyManager.simSerialNumber else ""

        return SimInfo(
            carrierName = carrierName,
            operatorName = operatorName,
            simNumberCount = 0,
            number = phoneNumber,
            countryIso = countryIso,
            imsi = imsi,
            sim_number = simNumber
        )
    }
}
