/*
 * Stand-in for the kupildown downloader library's DownloaderConfig (the library is not served by
 * the registries). databaseEnabled lets an interrupted download resume from its partial file
 * instead of starting again.
 */
package dev.kupil.kupildown.utils

data class DownloaderConfig(
    val databaseEnabled: Boolean = false
)
