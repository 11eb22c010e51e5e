/*
 * Turns a display layout's screenShotRequested flag into a screenshot status posted for observers.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.utils.download.ScreenShotStatus
import com.tornerex.sign.json.online.utils.download.ScreenShotStatusLiveData

object ScreenShotHandler {

    fun handleScreenShot(display: Scheduled.DisplayLayout) {
        // 0 maps to NOT_AVAILABLE and 1 to AVAILABLE; any other value, such as 2 or -1, posts
        // NONE.
        when (display.screenShotRequested) {
            0 -> ScreenShotStatusLiveData.postValue(ScreenShotStatus.NOT_AVAILABLE)
            1 -> ScreenShotStatusLiveData.postValue(ScreenShotStatus.AVAILABLE)
            else -> ScreenShotStatusLiveData.postValue(ScreenShotStatus.NONE)
        }
    }
}
