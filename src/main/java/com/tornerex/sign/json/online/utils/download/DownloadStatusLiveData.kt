/*
 * Process-wide content-download state: workers post, screens observe.
 */
package com.tornerex.sign.json.online.utils.download

import androidx.lifecycle.MutableLiveData

object DownloadStatusLiveData : MutableLiveData<StatusDownload>()
