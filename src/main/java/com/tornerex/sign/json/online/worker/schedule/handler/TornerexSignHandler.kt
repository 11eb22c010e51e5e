/*
 * Copies schedule settings into TornerexSignPreferences, each call using a fresh preferences
 * instance; the proof-of-play switch also plans its uploads.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

import com.tornerex.sign.json.TornerexSignApp
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.worker.utils.WorkManagerUtils

object TornerexSignHandler {

    fun handlePOP(isP: Int) {
        // Only 1 turns pop on; 0 or any other value turns it off.
        TornerexSignPreferences().pop = isP == 1
        // Plans (or cancels) the proof-of-play uploads to match the stored switch.
        WorkManagerUtils.startDataTransferPOPWorker(TornerexSignApp.context)
    }

    fun handleAutoRestart(display: Scheduled.DisplayLayout) {
        TornerexSignPreferences().apply {
            autoStart = display.autoRestart
            startDelay = display.startDelay
            startOnBoot = display.startOnBoot
        }
    }
}
