/*
 * Downloads a list of media items one at a time into a folder under the public Downloads storage,
 * and checks each file against its MD5 checksum. startDownload walks the list in order and hands
 * each item to downloadSingleMediaWithRetry. That method checks that the file name stays inside
 * the folder and reuses an existing file whose checksum matches. Otherwise it retries
 * performDownload, which suspends until the downloader's listener reports completion or an error.
 * Item names are collected into success and fail lists for the report, and failures are also
 * passed to the onErrorLog callback.
 */
package com.tornerex.sign.json.online.worker.schedule

import android.os.Environment
import com.tornerex.sign.json.online.domain.model.Media
import com.tornerex.sign.json.online.utils.JsonUtils
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.worker.schedule.handler.DownloadResultStatus
import com.tornerex.sign.json.online.worker.schedule.handler.OverallDownloadReport
import dev.kupil.kupildown.KupilDownloader
import dev.kupil.kupildown.internal.DownloadRequest
import java.io.File
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * maxRetryAttempts is the number of download tries per item; at zero or below no download is
 * tried, so an item without a valid existing file fails at once. isCampaign picks the subfolder.
 */
class MediaDownloaderV2(
    private val pDownloader: KupilDownloader,
    private val mediaList: List<Media>,
    private val maxRetryAttempts: Int = 5,
    private val isCampaign: Boolean = false,
    private val onErrorLog: suspend (String, String) -> Unit,
) {
    /**
     * Resolved once at construction, creating the folder if missing; every download writes here
     * and every path check is measured against it.
     */
    private val customFolder = getDownloadDirectory()
    companion object {
        private const val TAG_DOWNLOADER = "MediaDownloader"
    }
    /**
     * onProgress gets the zero-based item index, the item count and the downloader's progress, so
     * the third of five items at 40 reports (2, 5, 40). A failed item does not stop the later
     * ones.
     */
    suspend fun startDownload(onProgress: (Int, Int, Int) -> Unit): OverallDownloadReport {
        val successList = mutableListOf<String>()
        val failList = mutableListOf<String>()
        LogUtils.d(TAG_DOWNLOADER, "Memulai media datanya ${JsonUtils.toJson(mediaList)}")
        mediaList.forEachIndexed { index, media ->
            LogUtils.d(TAG_DOWNLOADER, "Memulai media ${index + 1}/${mediaList.size}: ${media.mediaFileName}")
            val result = downloadSingleMediaWithRetry(media, onProgress = { progress ->
                onProgress(index, mediaList.size, progress)
            })
            if (result.isSuccess) {
                successList.add(media.mediaFileName)
            } else {
                failList.add(media.mediaFileName)
                LogUtils.d(TAG_DOWNLOADER, "Gagal total: ${media.mediaFileName} (${result.reason})")
                sendToErrorLog("Gagal total : ${media.mediaFileName} ${result.reason}")
            }
        }
        // Successes and failures are listed by file name, so two items with the same name appear
        // twice.
        return OverallDownloadReport(mediaList.size, successList, failList)
    }
    private suspend fun downloadSingleMediaWithRetry(
        media: Media,
        onProgress: (Int) -> Unit,
    ): DownloadResultStatus {
        // An already present file is reused only when its checksum matches
        val targetFile = getFileForMedia(media)
        // A canonical path must start with the folder path plus a separator, so names like "../x",
        // absolute paths, or a name resolving to the folder itself are rejected. Both the lookup
        // file and the write target are checked, because RSS items look up by a different field.
        if (!isInsideDownloadFolder(targetFile) ||
            !isInsideDownloadFolder(File(customFolder, media.mediaFileName))
        ) {
            LogUtils.d(TAG_DOWNLOADER, "Nama file tidak valid: ${media.mediaFileName}")
            return DownloadResultStatus(media.mediaFileName, false, "Nama file tidak valid.")
        }
        // A checksum that cannot be read counts as a mismatch, so the file is deleted and fetched
        // again.
        if (targetFile.exists()) {
            if (verifyFileIntegrity(targetFile, media.checksum)) {
                return DownloadResultStatus(media.mediaFileName, true)
            } else {
                LogUtils.d(TAG_DOWNLOADER, "File ${media.mediaFileName} rusak, menghapus dan mendownload ulang.")
                targetFile.delete()
            }
        }
        // A file that fails verification is deleted, so the next attempt starts without it.
        repeat(maxRetryAttempts) { attempt ->
            LogUtils.d(TAG_DOWNLOADER, "Unduhan ${media.mediaFileName}, percobaan ${attempt + 1}/$maxRetryAttempts")
            // Exceptions from building or enqueuing the request become failure results, so the
            // loop goes on to the next attempt.
            val result = try {
                performDownload(media, onProgress)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                sendToErrorLog("${media.mediaFileName} | Internal Error: : ${e.message}")
                DownloadResultStatus(media.mediaFileName, false, "Internal Error: ${e.message}")
            }
            if (result.isSuccess) {
                // Verification reads the path the downloader wrote to, which is the folder plus
                // mediaFileName.
                val targetFile = File(customFolder, media.mediaFileName)
                LogUtils.d("", "File size downloaded: ${targetFile.length()} bytes")
                if (verifyFileIntegrity(targetFile, media.checksum)) {
                    return result
                } else {
                    LogUtils.d(
                        TAG_DOWNLOADER,
                        "Verifikasi gagal untuk ${media.mediaFileName} setelah download, retry.",
                    )
                    targetFile.delete()
                }
            } else {
                LogUtils.d(TAG_DOWNLOADER, "Download gagal, reason: ${result.reason}, retry.")
                sendToErrorLog("${media.mediaFileName} : ${result.reason}")
            }
        }
        // Reached only when every attempt failed or failed verification.
        return DownloadResultStatus(media.mediaFileName, false, "Gagal setelah $maxRetryAttempts percobaan.")
    }
    private suspend fun performDownload(media: Media, onProgressUpdate: (Int) -> Unit): DownloadResultStatus {
        // The isActive checks keep the continuation from being resumed twice or after
        // cancellation.
        return suspendCancellableCoroutine { continuation ->
            val uniqueTag = media.mediaFileName
            val request = pDownloader.newRequestBuilder(
                media.url,
                customFolder.absolutePath,
                media.mediaFileName,
            ).build()
            // Cancelling the waiting coroutine asks the downloader to cancel by the media file
            // name.
            continuation.invokeOnCancellation {
                pDownloader.cancel(uniqueTag)
            }
            pDownloader.enqueue(request, object : DownloadRequest.Listener {
                override fun onStart() {
                    LogUtils.d(TAG_DOWNLOADER, "Starting: ${media.mediaFileName}")
                }

                override fun onProgress(progress: Int) {
                    onProgressUpdate(progress)
                }

                override fun onPause() {
                    LogUtils.d(TAG_DOWNLOADER, "Paused: ${media.mediaFileName}")
                }

                override fun onError(error: String) {
                    if (continuation.isActive) {
                        continuation.resume(DownloadResultStatus(media.mediaFileName, false, error))
                    }
                }

                override fun onCompleted() {
                    if (continuation.isActive) {
                        continuation.resume(DownloadResultStatus(media.mediaFileName, true))
                    }
                }
            })
        }
    }
    /**
     * The comparison ignores case because the computed hex is lowercase; any read error counts as
     * a mismatch.
     */
    private fun verifyFileIntegrity(file: File, checksum: String): Boolean {
        return try {
            calculateChecksum(file).equals(checksum, ignoreCase = true)
        } catch (e: Exception) {
            LogUtils.d(TAG_DOWNLOADER, "Error saat verifikasi checksum: ${e.message}")
            false
        }
    }
    /**
     * Reads in 1 KB chunks so the file is never held whole in memory. Each digest byte becomes two
     * lowercase hex digits, so byte 0x0A gives "0a" and the 16-byte digest gives 32 characters.
     */
    private fun calculateChecksum(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { fis ->
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while (fis.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
    private fun getDownloadDirectory(): File {
        val dir = if (isCampaign) "/Tornerex/Campaign/library" else "/Tornerex/library"
        val targetDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), dir)
        // mkdirs also creates missing parents; this runs at construction and again on every
        // getFileForMedia call.
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs()
        }
        return targetDirectory
    }
    private fun getFileForMedia(media: Media): File {
        // RSS items are looked up by name; all others by mediaFileName.
        return File(getDownloadDirectory(), if (media.isRss) media.name else media.mediaFileName)
    }
    private fun isInsideDownloadFolder(file: File): Boolean {
        return try {
            val basePath = customFolder.canonicalPath
            file.canonicalPath.startsWith(basePath + File.separator)
        } catch (e: Exception) {
            false
        }
    }
    private suspend fun sendToErrorLog(error: String) {
        onErrorLog(TAG_DOWNLOADER, error)
    }
}
