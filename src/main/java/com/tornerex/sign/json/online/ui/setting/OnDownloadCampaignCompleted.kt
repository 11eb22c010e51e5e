/*
 * Finishes setup after a campaign download by waiting a fixed five seconds, hiding the progress
 * loader, saving the player's network and sync settings, logging an analytics event, marking the
 * campaign layout as active and restarting through the splash screen. Every value it reads comes
 * from SettingActivity fields, so those fields must already hold the chosen setup when this
 * suspend function runs on that activity.
 */
package com.tornerex.sign.json.online.ui.setting

import com.tornerex.sign.json.online.utils.DeviceInfoUtils
import com.tornerex.sign.json.online.utils.ext.openActivity
import com.tornerex.sign.json.online.utils.ext.visible
import com.tornerex.sign.json.online.utils.firebase.analytics.AnalyticsUtils
import com.tornerex.sign.json.player.activity.SplashScreenActivity
import kotlinx.coroutines.delay

suspend fun SettingActivity.onDownloadCampaignCompleted() {
    delay(5000)
    hideProgressLoading()

    // A master player saves the local address it has now, and any other player saves the ipAddress
    // it was configured with.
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

    // Track Firebase Online Campaign
    val trackFirebaseOnlineCampaign = mapOf(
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
        "DOWNLOAD_COMPLETED_CAMPAIGN",
        trackFirebaseOnlineCampaign
    )

    // The layout choice always goes to preferences, and it is mirrored into the config file only
    // when isTornerexConfig is true.
    tornerexSignPreferences.setCampaignOrDefault("keyIsCampaignLayout")

    if (tornerexSignPreferences.isTornerexConfig()) {
        saveToFileConfig("keyIsCampaignLayout", true)
    }

    openActivity(this@onDownloadCampaignCompleted, SplashScreenActivity::class.java)
    finish()

    binding.mcRoot.visible()
}
