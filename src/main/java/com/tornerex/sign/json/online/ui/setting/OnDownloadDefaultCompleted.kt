/*
 * Mirrors the campaign completion step for the default layout: after five seconds it hides the
 * loader, saves the chosen player settings, sends the analytics event and records the default
 * layout key. It then opens the splash screen and finishes this activity. It depends on the same
 * SettingActivity fields, so they must be filled in before the call.
 */
package com.tornerex.sign.json.online.ui.setting

import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.ext.openActivity
import com.tornerex.sign.json.online.utils.ext.visible
import com.tornerex.sign.json.online.utils.firebase.analytics.AnalyticsUtils
import com.tornerex.sign.json.player.activity.SplashScreenActivity
import kotlinx.coroutines.delay

suspend fun SettingActivity.onDownloadDefaultCompleted() {
    delay(5000)
    hideProgressLoading()

    // A master player saves the address it detects now, while a slave or single player saves the
    // address that was entered for it.
    val currentIpAddressLocal = if (isMaster) {
        DeviceInfoUtils.getIpAddressLocal()
    } else {
        ipAddress
    }

    tornerexSignPreferences.online = true
    tornerexSignPreferences.ipAddress = currentIpAddressLocal
    tornerexSignPreferences.playerIndex = playerIndex
    tornerexSignPreferences.playerPort = portIp
    tornerexSignPreferences.master = isMaster
    tornerexSignPreferences.slave = isSlave
    tornerexSignPreferences.totalPlayer = totalPlayer
    tornerexSignPreferences.syncOrSingle = isSyncOrSingle

    // Track Firebase Online Default
    val trackFirebaseOnlineDefault = mapOf(
        "Online" to true,
        "IP_Address" to ipAddress,
        "Player_Index" to playerIndex,
        "Port_IP" to portIp,
        "Master" to isMaster,
        "Slave" to isSlave,
        "Total_Player" to totalPlayer,
        "Sync_Or_Single" to isSyncOrSingle,
    )

    AnalyticsUtils.trackEvent(
        firebaseAnalytics,
        SettingActivity::class.java,
        "DOWNLOAD_COMPLETED_DEFAULT",
        trackFirebaseOnlineDefault
    )

    // The default layout key is always stored in preferences, and it is written to the config file
    // only in Tornerex config mode.
    tornerexSignPreferences.setCampaignOrDefault("keyIsDefaultLayout")

    if (tornerexSignPreferences.isTornerexConfig()) {
        saveToFileConfig("keyIsDefaultLayout", true)
    }

    openActivity(this@onDownloadDefaultCompleted, SplashScreenActivity::class.java)
    finish()

    binding.mcRoot.visible()
}
