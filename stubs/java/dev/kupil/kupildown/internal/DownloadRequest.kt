/*
 * Stand-in for the kupildown downloader library's DownloadRequest (the library is not served by
 * the registries): one file to fetch from url into directory/fileName, built through
 * KupilDownloader.newRequestBuilder(...).build(), and the Listener that enqueue reports to.
 * tag is what KupilDownloader.cancel(tag) matches; the builder sets none, since no caller tags a
 * request.
 */
package dev.kupil.kupildown.internal

class DownloadRequest internal constructor(
    val url: String,
    val directory: String,
    val fileName: String
) {
    val tag: String? = null

    /** Set by KupilDownloader.cancel; a cancelled request makes no further callbacks. */
    @Volatile
    internal var cancelled: Boolean = false

    /** Callbacks of one download, all made on the downloader's worker thread. */
    interface Listener {
        fun onStart()
        /** Percent done, 0 to 100, reported when it changes and the size is known. */
        fun onProgress(progress: Int)
        fun onPause()
        fun onError(error: String)
        fun onCompleted()
    }

    class Builder internal constructor(
        private val url: String,
        private val directory: String,
        private val fileName: String
    ) {
        fun build(): DownloadRequest = DownloadRequest(url, directory, fileName)
    }
}
