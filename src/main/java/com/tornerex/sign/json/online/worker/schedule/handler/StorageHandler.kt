/*
 * Routes schedule data to StorageUtils save calls: media and layout lists become JSON files,
 * layout strings become XML files, and some saves report back through callbacks. It holds no state
 * of its own. Its only shared effects are the auto-delete preference and DownloadStatusLiveData.
 * The live data is posted only after the default XML save or a confirmed multi-mapping save, and
 * in both cases before the caller's callback runs.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.domain.model.LayoutMapping
import com.tornerex.sign.json.online.domain.model.Media
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.StorageUtils
import com.tornerex.sign.json.online.utils.download.DownloadStatusLiveData
import com.tornerex.sign.json.online.utils.download.StatusDownload

object StorageHandler {
    fun handleAutoDeleteStorage(original: Int) {
        // Only the exact value 1 enables auto-delete; 0, 2 or any other number stores false.
        TornerexSignPreferences().setAutoDeleteRemote(original == 1)
    }

    fun handleMediaToJson(
        original: Boolean,
        data: List<Media>,
    ) {

        // The save result is ignored, so callers get no signal when this JSON write finishes.
        StorageUtils.saveListToJsonFile(original, data) { _, _ ->

        }
    }

    fun handleLayoutXml(
        data: String,
        callBack: () -> Unit,
    ) {

        StorageUtils.saveXmlToLocalStorage(data) { _, _ ->
            DownloadStatusLiveData.postValue(StatusDownload.DOWNLOAD_COMPLETED_DEFAULT)
            callBack()
        }
    }

    fun handleLayoutXmlCampaign(
        data: String,
        layoutId: String,
    ) {
        StorageUtils.saveXmlCampaignToLocalStorage(data, layoutId) { _, _ ->

        }
    }


    fun handleMediaToMultiMappingJson(
        data: List<Scheduled.Layout>,
        original: Boolean,
        callBack: () -> Unit,
    ) {
        // When original is false, nothing is saved and callBack never runs.
        if (original) {
            // The first argument is always false here, whatever original was. Completion is
            // signalled only when the callback's second value is true.
            StorageUtils.saveListToJsonFile(false, data) { _, originalBack ->
                if (originalBack) {
                    DownloadStatusLiveData.postValue(StatusDownload.DOWNLOAD_COMPLETED_CAMPAIGN)
                    callBack.invoke()
                }
            }
        }
    }

    fun handleLayoutXmlWithoutMedia(
        data: String,
        layoutId: String,
    ) {
        StorageUtils.saveXmlCampaignToLocalStorageWithoutMedia(data, layoutId) { _, _ ->

        }
    }

    fun handleMediaToJsonCampaignWithoutMedia(
        data: List<LayoutMapping>,
        callback: (Boolean) -> Unit,
        layoutId: String,
    ) {
        // The save's second callback value is passed on unchanged as true or false, and the data
        // is logged either way.
        StorageUtils.saveListToMappingJsonFileWithoutMedia(data,
            { _, original ->
                if (original) {
                    callback(true)
                    LogUtils.d("CheckSaved IF : $data")
                } else {
                    LogUtils.d("CheckSaved ELSE : $data")
                    callback(false)
                }
            }, layoutId)
    }

    fun handleMediaToJsonCampaign(
        layoutId: String,
        data: List<LayoutMapping>,
        callback: (String, Boolean) -> Unit,
    ) {
        // Only entries for this layout are saved. For example, layoutId "A" with entries for A, B,
        // A saves the two A entries. If none match, nothing is written and the callback gets ("",
        // false).
        val filteredList = data.filter { it.layoutId == layoutId }

        if (filteredList.isNotEmpty()) {

            StorageUtils.saveListToMappingJsonFile(
                filteredList,
                { _, original ->
                    if (original) {
                        // Success reports the layoutId back, while a failed save always reports an
                        // empty id.
                        callback(layoutId, true)
                    } else {
                        callback("", false)
                    }
                },
                layoutId
            )
        } else {
            callback("", false)
        }
    }

    fun handleMediaToJsonCampaignNew(
        layoutId: String,
        data: List<Media>,
        callback: (String, Boolean) -> Unit,
    ) {
        // Uses the same filtering and callback contract as handleMediaToJsonCampaign, applied to
        // Media items.
        val filteredList = data.filter { it.layoutId == layoutId }

        if (filteredList.isNotEmpty()) {

            StorageUtils.saveListToMappingJsonFile(
                filteredList,
                { _, original ->
                    if (original) {
                        callback(layoutId, true)
                    } else {
                        callback("", false)
                    }
                },
                layoutId
            )
        } else {
            callback("", false)
        }
    }
}
