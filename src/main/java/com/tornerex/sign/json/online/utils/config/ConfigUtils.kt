/*
 * Rewrites the encrypted config file after a mode switch (the USB switch in the settings screen):
 * the online, USB-mode and saved-online flags are stored first, then ConfigManager writes the file
 * from the preferences.
 */
package com.tornerex.sign.json.online.utils.config

import com.tornerex.sign.json.TornerexSignApp
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.utils.ConfigManager

object ConfigUtils {

    fun saveToFileConfig(isOnline: Boolean, isUsbMode: Boolean, tempOnline: Boolean) {
        val preferences = TornerexSignPreferences()
        preferences.setOnline(isOnline)
        preferences.setUsbMode(isUsbMode)
        preferences.setTempOnline(tempOnline)
        ConfigManager.saveToFileConfig(TornerexSignApp.context, preferences.eventSchedule, preferences)
    }
}
