/*
 * Reads an RSS, RDF or Atom feed with Jsoup and keeps a download directory in step with the media
 * files the feed names. parse turns entries into MediaItem pairs. syncContent compares their URL
 * file names with the directory, enqueues missing files on KupilDownloader and deletes names the
 * feed no longer lists. parseRssToDynamicJson separately flattens an RSS channel into a JSON
 * string. Instances come only from Builder, which requires a URL and otherwise defaults to a
 * folder under public Downloads.
 */
package com.tornerex.sign.json.online.utils.rss

import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import com.tornerex.sign.json.online.utils.LogUtils
import dev.kupil.kupildown.KupilDownloader
import dev.kupil.kupildown.internal.DownloadRequest
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

class RssManager private constructor(
    private val context: Context, private val rssUrl: String, private val downloadDir: File
) {

    private val downloader: KupilDownloader = KupilDownloader.create(context)

    /**
     * Langkah 1: Parsing RSS feed.
     * Mendukung RSS 2.0 / RDF (<item>) dan Atom (<entry>).
     *
     * @return List dari [MediaItem] yang berisi GUID dan URL media.
     * @throws IOException jika terjadi kesalahan jaringan atau gagal parsing.
     */
    @Throws(IOException::class)
    suspend fun parse(): List<MediaItem> = withContext(Dispatchers.IO) {
        try {
            val document = Jsoup.connect(rssUrl).get()
            when {
                // Atom is checked first. A document matching none of the three roots yields an
                // empty list rather than an error.
                document.selectFirst("feed") != null -> parseAtomFeed(document)
                document.selectFirst("rss") != null -> parseRssFeed(document)
                document.selectFirst("rdf|RDF") != null -> parseRssFeed(document)
                else -> emptyList()
            }
        } catch (e: Exception) {
            // Any failure, network or parsing, is rethrown as IOException with its cause attached,
            // which is what syncContent catches.
            throw IOException("Gagal mem-parsing RSS feed dari: $rssUrl", e)
        }
    }

    /**
     * Langkah 2: Sinkronisasi konten.
     * 1. Parse feed.
     * 2. Bandingkan daftar file lokal dengan daftar dari feed.
     * 3. Download file baru.
     * 4. Hapus file lama yang tidak ada di feed.
     */
    suspend fun syncContent() {
        val remoteItems = try {
            parse()
        } catch (e: IOException) {
            LogUtils.e("Tidak bisa sinkronisasi konten karena parsing gagal", e)
            // A failed parse ends the sync before the directory is read, so no local file is
            // deleted when the feed can't be fetched.
            return
        }

        // 1. Ambil daftar file yang sudah ada di perangkat
        val localFiles = downloadDir.listFiles()?.map { it.name }?.toSet() ?: emptySet()

        // 2. Ambil daftar identifier konten dari feed
        val remoteIdentifiers = remoteItems.mapNotNull { it.mediaUrl }.map {
            // For example, a URL ending in /v/clip.mp4 maps to clip.mp4, and a URL with no slash
            // maps to itself.
            it.substringAfterLast("/") // Anggap nama file dari URL terakhir sebagai identifier
        }.toSet()

        // 3. Download yang baru
        remoteItems.forEach { item ->
            item.mediaUrl?.let { url ->
                val fileName = url.substringAfterLast("/")
                // localFiles is a snapshot taken before any download starts, so it never contains
                // files enqueued in this run.
                if (!localFiles.contains(fileName)) {
                    downloadFile(url, fileName)
                }
            }
        }

        // 4. Hapus yang lama
        val filesToDelete = localFiles - remoteIdentifiers
        // For example, with local files {a.mp4, b.mp4} and feed URLs ending in b.mp4 and c.mp4,
        // c.mp4 is downloaded above, a.mp4 is deleted here and b.mp4 stays. Items without a
        // mediaUrl name no file.
        filesToDelete.forEach { fileName ->
            val fileToDelete = File(downloadDir, fileName)
            if (fileToDelete.delete()) {
                LogUtils.d("Menghapus konten lama: $fileName")
            }
        }
    }

    /**
     * Langkah 3: Konversi RSS ke JSON dinamis.
     * Mengubah struktur RSS ke dalam format JSON.
     */
    @Throws(IOException::class)
    fun parseRssToDynamicJson(): String {
        // Unlike parse, this does not switch dispatcher, so the network fetch blocks the calling
        // thread.
        try {
            val document = Jsoup.connect(rssUrl).get()
            val channelElement = document.selectFirst("channel")
            val resultMap = mutableMapOf<String, Any>()

            // Parse elemen channel menjadi properti root, dan kecualikan item
            channelElement?.children()?.filter { it.tagName() != "item" }?.forEach { child ->
                resultMap[child.tagName()] = child.text() ?: ""
            }

            // Parse semua item ke dalam array
            val items = channelElement?.select("item")?.map { parseItemToJson(it) } ?: emptyList()
            // With no channel element, the result is just {"items": []}.
            resultMap["items"] = items

            return Gson().toJson(resultMap)
        } catch (e: Exception) {
            throw IOException("Gagal mengonversi RSS ke JSON dari: $rssUrl", e)
        }
    }

    // --- Fungsi Privat ---

    private fun downloadFile(url: String, fileName: String) {
        // The file is saved under the same name syncContent compares, so a finished download
        // counts as local on the next sync.
        val request = downloader.newRequestBuilder(
            url = url, directory = downloadDir.absolutePath, fileName = fileName
        ).build()

        // The outcome is reported only through this listener, and its callbacks only write log
        // lines.
        downloader.enqueue(request, object : DownloadRequest.Listener {
            override fun onStart() {
                LogUtils.d("Download dimulai untuk: $fileName")
            }

            override fun onProgress(percentage: Int) {
                LogUtils.d("Mengunduh $fileName: $percentage%")
            }

            override fun onCompleted() {
                LogUtils.d("Download selesai untuk: $fileName")
            }

            override fun onError(error: String) {
                LogUtils.d("Error mengunduh $fileName: $error")
            }

            override fun onPause() {}
        })
    }

    private fun parseRssFeed(document: Document): List<MediaItem> {
        return document.select("item").map { parseRssItem(it) }
    }

    private fun parseAtomFeed(document: Document): List<MediaItem> {
        return document.select("entry").map { parseAtomItem(it) }
    }

    private fun parseRssItem(item: Element): MediaItem {
        // guid falls back to the link text. mediaUrl prefers enclosure over media:content, and
        // either value may be null.
        val guid = item.selectFirst("guid")?.text() ?: item.selectFirst("link")?.text()
        val mediaUrl = item.selectFirst("enclosure[url]")?.attr("url")
            ?: item.selectFirst("media|content[url]")?.attr("url")
        return MediaItem(guid, mediaUrl)
    }

    private fun parseAtomItem(entry: Element): MediaItem {
        // Atom takes id, then link href, as the guid. A media:content href wins over a
        // rel=enclosure link.
        val guid = entry.selectFirst("id")?.text() ?: entry.selectFirst("link[href]")?.attr("href")
        val mediaUrl = entry.selectFirst("media|content[href]")?.attr("href")
            ?: entry.selectFirst("link[rel=enclosure][href]")?.attr("href")
        return MediaItem(guid, mediaUrl)
    }

    /**
     * Helper untuk mengubah anak-anak dari Jsoup Element menjadi Map.
     */
    private fun parseItemToJson(element: Element): Map<String, Any> {
        // For example, <title>News</title> gives "title" mapped to "News", while <enclosure url=u
        // type=t/> gives "enclosure" mapped to {url: u, type: t}. Repeated tags keep the last
        // value.
        val itemMap = mutableMapOf<String, Any>()

        element.children().forEach { child ->
            val tagName = child.tagName()

            // Khusus untuk <enclosure>, ambil semua atributnya
            if (tagName == "enclosure" && child.hasAttr("url")) {
                itemMap[tagName] = child.attributes().associate { it.key to it.value }
            } else if (child.tagName().contains(":")) { // Tag dengan namespace (media:* / dc:*) ambil semua atributnya
                itemMap[tagName] = child.attributes().associate { it.key to it.value }
            } else { // Selain itu, ambil nilai teksnya
                itemMap[tagName] = child.text() ?: ""
            }
        }
        return itemMap
    }

    /**
     * Builder untuk membuat instance [RssManager] dengan konfigurasi yang fleksibel.
     *
     * @param context Konteks aplikasi.
     */
    class Builder(private val context: Context) {

        private val defaultFolder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "/Tornerex/library_rss"
        )
        private var rssUrl: String? = null
        private var downloadDir: File? = null

        fun setRssUrl(url: String) = apply { this.rssUrl = url }

        fun setDownloadDir(dir: String) = apply {
            this.downloadDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                dir
            )
        }

        fun build(): RssManager {
            val url = rssUrl ?: throw IllegalStateException("RSS URL harus di-set")
            // Only the default folder is created here. A directory set through setDownloadDir is
            // used as given.
            val dir = downloadDir ?: defaultFolder.apply {
                if (!exists()) mkdirs()
            }
            // The application context is stored, so the manager never holds an Activity.
            return RssManager(context.applicationContext, url, dir)
        }
    }
}
