/*
 * Stand-in for the kupildown downloader library's KupilDownloader (the library is not served by
 * the registries): a small working downloader on OkHttp. enqueue fetches the request's URL on a
 * background thread into directory/fileName, writing to fileName.part first and renaming it when
 * the body is complete, so a file under the final name is always whole. The listener hears
 * onStart, then onProgress as the percentage grows (when the server sends a length), then
 * onCompleted, or onError with the reason (HTTP status or I/O error). With
 * DownloaderConfig(databaseEnabled = true), a .part file left by an earlier attempt is resumed with
 * a Range request. cancel(tag) stops the queued or running requests carrying that tag, with no
 * further callbacks. All instances share one OkHttp client and a pool of four threads that end
 * when idle.
 */
package dev.kupil.kupildown

import android.content.Context
import dev.kupil.kupildown.internal.DownloadRequest
import dev.kupil.kupildown.utils.DownloaderConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class KupilDownloader private constructor(private val config: DownloaderConfig) {

    /** Requests enqueued and not yet finished, with the HTTP call of those already running. */
    private val active: MutableSet<DownloadRequest> = ConcurrentHashMap.newKeySet()
    private val calls = ConcurrentHashMap<DownloadRequest, Call>()

    companion object {
        private val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

        private val executor = ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, LinkedBlockingQueue()) { task ->
            Thread(task, "kupildown").apply { isDaemon = true }
        }.apply { allowCoreThreadTimeOut(true) }

        @JvmStatic
        @JvmOverloads
        fun create(context: Context, config: DownloaderConfig = DownloaderConfig()): KupilDownloader {
            return KupilDownloader(config)
        }
    }

    fun newRequestBuilder(url: String, directory: String, fileName: String): DownloadRequest.Builder {
        return DownloadRequest.Builder(url, directory, fileName)
    }

    fun enqueue(request: DownloadRequest, listener: DownloadRequest.Listener) {
        active.add(request)
        executor.execute {
            try {
                download(request, listener)
            } finally {
                active.remove(request)
                calls.remove(request)
            }
        }
    }

    fun cancel(tag: String) {
        for (request in active) {
            if (request.tag == tag) {
                request.cancelled = true
                calls[request]?.cancel()
            }
        }
    }

    private fun download(request: DownloadRequest, listener: DownloadRequest.Listener) {
        if (request.cancelled) return
        listener.onStart()
        val target = File(request.directory, request.fileName)
        val partial = File(request.directory, request.fileName + ".part")
        try {
            target.parentFile?.mkdirs()
            val resumeFrom = if (config.databaseEnabled && partial.exists()) partial.length() else 0L
            if (resumeFrom == 0L) partial.delete()
            val httpRequest = Request.Builder().url(request.url).apply {
                if (resumeFrom > 0) header("Range", "bytes=$resumeFrom-")
            }.build()
            val call = client.newCall(httpRequest)
            calls[request] = call
            if (request.cancelled) call.cancel()
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    // A partial file the server will not continue is dropped, so the next attempt
                    // starts over.
                    if (response.code == 416) partial.delete()
                    throw IOException("HTTP ${response.code} ${response.message}".trim())
                }
                // 206 continues the partial file; a full answer (200) starts it over.
                val append = response.code == 206
                val offset = if (append) resumeFrom else 0L
                val body = response.body ?: throw IOException("Empty response body")
                val total = body.contentLength().let { if (it >= 0) it + offset else -1L }
                var written = offset
                var lastPercent = -1
                body.byteStream().use { input ->
                    FileOutputStream(partial, append).use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            if (total > 0) {
                                val percent = (written * 100 / total).toInt()
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    listener.onProgress(percent)
                                }
                            }
                        }
                    }
                }
                if (total > 0 && written != total) {
                    throw IOException("Download ended at $written of $total bytes")
                }
            }
            if ((target.exists() && !target.delete()) || !partial.renameTo(target)) {
                throw IOException("Cannot move the download to ${target.absolutePath}")
            }
        } catch (e: Exception) {
            if (request.cancelled) return
            // A failed attempt is kept for resuming only when resuming is on.
            if (!config.databaseEnabled) partial.delete()
            listener.onError(e.message ?: e.toString())
            return
        }
        if (!request.cancelled) listener.onCompleted()
    }
}
