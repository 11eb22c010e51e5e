/*
 * Downloads a list of media files one at a time into a per-layout folder under the public
 * Downloads directory and checks each one against an MD5 checksum. startDownload walks the list by
 * index, and each item goes through downloadWithRetry. That method reuses a valid existing file or
 * enqueues a KupilDownloader request, retrying on errors or checksum mismatches. Every item ends
 * in updateDownloadStatus, which records its result in a mutex-guarded map and hands control to
 * the next index. The completion callback fires only after every item has a status and all of them
 * succeeded.
 */
package com.tornerex.sign.json.online.worker.schedule

import android.os.Environment
import com.tornerex.sign.json.online.domain.model.Media
import com.tornerex.sign.json.online.utils.LogUtils
import dev.kupil.kupildown.KupilDownloader
import dev.kupil.kupildown.internal.DownloadRequest
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Instances come only from Builder, and the status map is never cleared, so calling startDownload
 * again keeps earlier results.
 */
@Deprecated("please using MediaDownloaderV2")
class MediaDownloader private constructor(
    private val pDownloader: KupilDownloader,
    private val mediaList: List<Media>,
    private val maxRetryAttempts: Int,
    private val layoutId: Int,
    private val onAllDownloadsComplete: () -> Unit
) {
    /**
     * Keyed by mediaFileName, so two items with the same file name share one entry and the size
     * check never reaches the list size.
     */
    private val downloadStatusMap = mutableMapOf<String, Boolean>()
    /**
     * Guards map writes and the completion check, which run in separate coroutines launched from
     * updateDownloadStatus.
     */
    private val mutex = Mutex()
    /**
     * Computed at construction, so the layout folder is created as soon as build() runs.
     */
    private val customFolder = getDownloadDirectory(layoutId)

    fun startDownload() {
        downloadMediaRecursively(0)
    }

    /**
     * Recursion advances only through onFinish, so items are handled in list order. An empty list
     * returns at once without calling updateDownloadStatus.
     */
    private fun downloadMediaRecursively(index: Int) {
        if (index >= mediaList.size) return

        val media = mediaList[index]
        downloadWithRetry(media, 1) {
            downloadMediaRecursively(index + 1)
        }
    }

    private fun downloadWithRetry(media: Media, attempt: Int, onFinish: () -> Unit) {
        val fileLoc = getFileForMedia(media, layoutId)

        // Rejects names that resolve outside the layout folder. For example, ../x lands beside
        // Library rather than inside it.
        if (!isInsideDirectory(fileLoc, customFolder) ||
            !isInsideDirectory(File(customFolder, media.mediaFileName), customFolder)
        ) {
            LogUtils.d("MediaDownloader", "Nama file ${media.mediaFileName} berada di luar folder unduhan")
            updateDownloadStatus(media, false, onFinish)
            return
        }

        // A valid existing file counts as success without a network request. A mismatching file is
        // deleted before it is downloaded again.
        if (fileLoc.exists()) {
            if (verifyFileIntegrity(fileLoc, media.checksum)) {
                LogUtils.d("MediaDownloader", "File ${media.mediaFileName} sudah ada dan tervalidasi")
                updateDownloadStatus(media, true, onFinish)
                return
            } else {
                LogUtils.d("MediaDownloader", "File ${media.mediaFileName} rusak, menghapus dan mendownload ulang")
                fileLoc.delete()
            }
        }

        LogUtils.d("CheckValueHAHAHAHA", "downloadWithRetry: ${if (media.isRss) media.name else media.mediaFileName}")
        LogUtils.d("CheckValueHAHAHAHA", "downloadWithRetry isRss: ${media.isRss}")
        val request = pDownloader.newRequestBuilder(
            media.url,
            customFolder.absolutePath,
            media.mediaFileName
        ).build()

        pDownloader.enqueue(request, object : DownloadRequest.Listener {
            override fun onStart() {
                LogUtils.d("pDownloader", "Mengunduh ${media.mediaFileName}")
            }

            override fun onProgress(progress: Int) {
                LogUtils.d("pDownloader", "Mengunduh: ${media.mediaFileName} sudah $progress% selesai")
            }

            override fun onPause() {
                LogUtils.d("pDownloader", "Unduhan Dijeda: ${media.mediaFileName}")
            }

            // Errors and checksum failures share one attempt counter. With maxRetryAttempts 3,
            // attempts 1 and 2 retry and attempt 3 records failure.
            override fun onError(reason: String) {
                LogUtils.d("pDownloader", "Kesalahan Unduhan ${media.mediaFileName}, percobaan $attempt dari $maxRetryAttempts, reason : $reason")

                if (attempt < maxRetryAttempts) {
                    downloadWithRetry(media, attempt + 1, onFinish)
                } else {
                    updateDownloadStatus(media, false, onFinish)
                }
            }

            override fun onCompleted() {
                val file = File(customFolder, media.mediaFileName)
                LogUtils.d("pDownloader", "Selesai: ${file.absolutePath} (exists=${file.exists()}, size=${file.length()})")
                LogUtils.d("pDownloader", "Masuk Ke onCompleted Untuk  ${media.mediaFileName}")
                // Rereads the saved file from disk, so a truncated download fails here and is
                // retried like an error.
                if (verifyFileIntegrity(file, media.checksum)) {
                    LogUtils.d("pDownloader", "Download dan verifikasi ${media.mediaFileName} sukses")
                    updateDownloadStatus(media, true, onFinish)
                } else {
                    LogUtils.d("pDownloader", "Verifikasi gagal untuk ${media.mediaFileName}, retrying download")
                    if (attempt < maxRetryAttempts)
                        downloadWithRetry(media, attempt + 1, onFinish)
                    else
                        updateDownloadStatus(media, false, onFinish)
                }
            }
        })
    }

    /**
     * The map update runs asynchronously while onFinish runs immediately, so the next item can
     * start before this status is stored.
     */
    private fun updateDownloadStatus(media: Media, success: Boolean, onFinish: () -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {

            mutex.withLock {
                downloadStatusMap[media.mediaFileName] = success

                // A single false result leaves the callback uncalled for this pass. Since each
                // item arrives once, the size match happens at most once.
                if (downloadStatusMap.size == mediaList.distinctBy { it.mediaFileName }.size && (downloadStatusMap.isEmpty() || downloadStatusMap.values.all { it })) {
                    onAllDownloadsComplete() // Panggil callback saat semua file selesai diproses
                }
            }
        }

        onFinish() // Lanjutkan ke file berikutnya
    }



    /**
     * Read failures, such as a missing file, count as a mismatch instead of propagating.
     */
    private fun verifyFileIntegrity(file: File, expectedChecksum: String): Boolean {
        return try {
            val actualChecksum = calculateChecksum(file)
            actualChecksum.equals(expectedChecksum, ignoreCase = true)
        } catch (e: Exception) {
            LogUtils.d("MediaDownloader", "Error saat verifikasi checksum: ${e.message}")
            false
        }
    }

    private fun calculateChecksum(file: File): String {
        // Produces 32 lowercase hex characters. %02x formats a Byte as unsigned, so -1 becomes ff
        // and 10 becomes 0a.
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { inputStream ->
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    private fun getFileForMedia(media: Media, layoutId: Int): File {
        val directory = getDownloadDirectory(layoutId)
        val fileName = if (media.isRss) media.name else media.mediaFileName
        LogUtils.d("CheckValueHAHAHAHA", "getFileForMedia: $fileName")
        LogUtils.d("CheckValueHAHAHAHA", "getFileForMedia isRss: ${media.isRss}")
        return File(directory, fileName)
    }

    private fun isInsideDirectory(file: File, directory: File): Boolean {
        return try {
            val basePath = directory.canonicalPath
            // Appending the separator means the folder itself and a sibling such as Library2 don't
            // count as inside. Path errors count as outside.
            file.canonicalPath.startsWith(basePath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    private fun getDownloadDirectory(layoutId: Int): File {
        // Runs on every lookup and creates the folder when it is missing. The layout id keeps each
        // layout's files apart.
        val downloadsDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Tornerex/Campaign//Layout_${layoutId}/Library")
        if (!downloadsDir.exists()) {
            downloadsDir.mkdirs()
        }
        return downloadsDir
    }


    private fun shouldSkipOnFailure(media: Media, attempt: Int): Boolean {
        return media.isRss && attempt >= maxRetryAttempts
    }

    class Builder(private val pDownloader: KupilDownloader) {
        /**
         * The default gives each item at most three attempts.
         */
        private var maxRetryAttempts: Int = 3
        /**
         * build() throws UninitializedPropertyAccessException if setMediaList was never called.
         */
        private lateinit var mediaList: List<Media>
        private var layoutId: Int = 0
        private var onAllDownloadsComplete: () -> Unit = {}

        fun setLayoutId(layoutId: Int): Builder {
            this.layoutId = layoutId
            return this
        }

        fun setMediaList(mediaList: List<Media>): Builder {
            this.mediaList = mediaList
            return this
        }

        fun setMaxRetryAttempts(maxRetryAttempts: Int): Builder {
            this.maxRetryAttempts = maxRetryAttempts
            return this
        }

        fun setOnAllDownloadsComplete(callback: () -> Unit): Builder {
            this.onAllDownloadsComplete = callback
            return this
        }

        fun build(): MediaDownloader {
            return MediaDownloader(pDownloader, mediaList, maxRetryAttempts, layoutId, onAllDownloadsComplete)
        }
    }
}
