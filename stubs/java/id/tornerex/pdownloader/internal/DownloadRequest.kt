/*
 * Stand-in for id.tornerex.pdownloader's DownloadRequest (the library is not served by the
 * registries): one file to fetch from url into outputDir/outputFileName, built through
 * PDownloader.newRequestBuilder(...).build(). Listener is the per-state callback interface that the
 * project's download listeners (online/worker/DefaultLayoutDownloadListener.kt) implement.
 */
package id.tornerex.pdownloader.internal

class DownloadRequest internal constructor(
    val url: String,
    val outputDir: String,
    val outputFileName: String
) {
    /** Callbacks of one download by state. */
    interface Listener {
        fun onStart()
        /** Percent done, 0 to 100. */
        fun onProgress(progress: Int)
        fun onPause()
        fun onError(error: String)
        fun onCompleted()
    }

    class Builder internal constructor(
        private val url: String,
        private val outputDir: String,
        private val outputFileName: String
    ) {
        fun build(): DownloadRequest = DownloadRequest(url, outputDir, outputFileName)
    }
}
