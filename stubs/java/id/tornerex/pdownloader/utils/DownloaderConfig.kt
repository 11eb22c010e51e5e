/*
 * Stand-in for id.tornerex.pdownloader's DownloaderConfig (the library is not served by the
 * registries). enableLogging makes PDownloader log each download's start, end or failure.
 */
package id.tornerex.pdownloader.utils

data class DownloaderConfig(
    val enableLogging: Boolean = false
)
