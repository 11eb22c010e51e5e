/*
 * Copies schedule settings into TornerexSignPreferences, each call using a fresh preferences
 * instance.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.domain.model.Scheduled

object TornerexSignHandler {

    fun handlePOP(isP: Int) {
        // Only 1 turns pop on; 0 or any other value turns it off.
        TornerexSignPreferences().pop = isP == 1
    }

    fun handleAutoRestart(display: Scheduled.DisplayLayout) {
        TornerexSignPreferences().apply {
            autoStart = display.autoRestart
            startDelay = display.startDelay
            startOnBoot = display.startOnBoot
        }
    }
}
