/*
 * Stand-in for the product maker's downloader library id.tornerex.pdownloader (no registry serves
 * it), used by the older schedule worker online/worker/TornerexAppWorker.kt: a small working
 * downloader on OkHttp with the members that worker calls. enqueue fetches the request's URL on a
 * background thread into outputDir/outputFileName, writing to a ".part" file first and renaming it
 * when the body is complete, so a file under the final name is always whole. The listener hears
 * onProgress(downloaded, total) as bytes arrive (total is -1 when the server sends no length),
 * then onComplete(file), or onError with the reason (HTTP status or I/O error). With
 * DownloaderConfig(enableLogging = true) each step is logged. All instances share one OkHttp
 * client and a pool of four threads that end when idle.
 */
package id.tornerex.pdownloader

import android.content.Context
import android.util.Log
import id.tornerex.pdownloader.internal.DownloadRequest
import id.tornerex.pdownloader.utils.DownloaderConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class PDownloader private constructor(private val config: DownloaderConfig) {

    companion object {
        private const val TAG = "PDownloader"

        private val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        private val executor = ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, LinkedBlockingQueue()) { task ->
            Thread(task, "pdownloader").apply { isDaemon = true }
        }.apply { allowCoreThreadTimeOut(true) }

        @JvmStatic
        @JvmOverloads
        fun create(context: Context, config: DownloaderConfig = DownloaderConfig()): PDownloader {
            return PDownloader(config)
        }
    }

    /** Callbacks of one download, all made on the downloader's worker thread. */
    interface DownloadListener {
        /** Bytes written so far and the expected size, or -1 when the size is unknown. */
        fun onProgress(downloaded: Long, total: Long)
        fun onComplete(file: File)
        fun onError(error: DownloadError)
    }

    /** Why a download failed. */
    class DownloadError(val message: String)

    fun newRequestBuilder(url: String, outputDir: String, outputFileName: String): DownloadRequest.Builder {
        return DownloadRequest.Builder(url, outputDir, outputFileName)
    }

    fun enqueue(request: DownloadRequest, listener: DownloadListener) {
        executor.execute { download(request, listener) }
    }

    private fun download(request: DownloadRequest, listener: DownloadListener) {
        val target = File(request.outputDir, request.outputFileName)
        val partial = File(request.outputDir, request.outputFileName + ".part")
        log("start ${request.url} -> ${target.absolutePath}")
        try {
            target.parentFile?.mkdirs()
            client.newCall(Request.Builder().url(request.url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("HTTP ${response.code} ${response.message}".trim())
                }
                val body = response.body ?: throw IOException("Empty response body")
                val total = body.contentLength()
                var written = 0L
                body.byteStream().use { input ->
                    FileOutputStream(partial).use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            listener.onProgress(written, total)
                        }
                    }
                }
                if (total >= 0 && written != total) {
                    throw IOException("Download ended at $written of $total bytes")
                }
            }
            if ((target.exists() && !target.delete()) || !partial.renameTo(target)) {
                throw IOException("Cannot move the download to ${target.absolutePath}")
            }
        } catch (e: Exception) {
            partial.delete()
            log("failed ${request.url}: ${e.message}")
            listener.onError(DownloadError(e.message ?: e.toString()))
            return
        }
        log("done ${target.absolutePath}")
        listener.onComplete(target)
    }

    private fun log(message: String) {
        if (config.enableLogging) Log.d(TAG, message)
    }
}
