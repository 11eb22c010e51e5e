/*
 * Content-download states that the schedule worker and its handlers post through
 * DownloadStatusLiveData and the setup and settings screens observe. (The older worker posted the
 * same states as the text constants of Constants.kt.) Not to be confused with the server model
 * domain.model.StatusDownload.
 */
package com.tornerex.sign.json.online.utils.download

enum class StatusDownload {
    DOWNLOAD_RUNNING,
    DOWNLOAD_FAILED,
    NO_LAYOUT_DOWNLOAD,
    DOWNLOAD_COMPLETED_DEFAULT,
    DOWNLOAD_COMPLETED_CAMPAIGN,
    NO_DOWNLOAD_IN_PROGRESS
}
