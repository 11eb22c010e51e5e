/*
 * Reacts to schedule fetch outcomes: an empty response posts a no-layout download status, while an
 * error drops the stored layout if no schedule exists and logs the message to Crashlytics.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData
import com.tornerex.sign.json.online.utils.download.StatusDownload
import com.tornerex.sign.json.online.utils.firebase.crashlytics.CrashlyticsUtils

object ResponseHandler {
    fun handleEmptyResponse() {
        DownloadStatusLiveData.postValue(StatusDownload.NO_LAYOUT_DOWNLOAD)
    }

    fun handleErrorResponse(errorMessage: String) {
        TornerexSignPreferences().removeLayoutIfNoSchedule()
        CrashlyticsUtils.log("TornerexAppWorker Error Response : $errorMessage")
    }
}
