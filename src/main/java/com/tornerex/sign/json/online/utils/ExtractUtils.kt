/*
 * Extracts ZIP archives into the content folder the player reads (Download/Tornerex/):
 * unzipUriToNew takes a ZIP the user picked (through the ContentResolver) for offline setup;
 * extractZipFileDefaultLayout unpacks the bundled default layout (res/raw/default_layout.zip: a
 * layout.xml and a mapping.json) at start, leaving any file already there untouched so downloaded
 * content is never replaced. Entries whose path would leave the target folder are skipped.
 */
package com.tornerex.sign.json.online.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.tornerex.sign.json.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

object ExtractUtils {

    private const val TAG = "ExtractUtils"

    /** Unzips the picked archive into targetDir, replacing files of the same name. */
    suspend fun unzipUriToNew(contentResolver: ContentResolver, zipUri: Uri, targetDir: File): UnzipResult =
        withContext(Dispatchers.IO) {
            try {
                val input = contentResolver.openInputStream(zipUri)
                    ?: return@withContext UnzipResult.Failed("Cannot open the selected file")
                val names = input.use { unzip(it, targetDir, overwrite = true) }
                if (names.isEmpty()) UnzipResult.Failed("The file is not a ZIP or is empty")
                else UnzipResult.Success(names.joinToString(", "))
            } catch (e: Exception) {
                LogUtils.e(TAG, "unzipUriToNew: ${e.message}", e)
                UnzipResult.Failed("Failed to extract ZIP: ${e.message}")
            }
        }

    /** Unpacks the bundled default layout into Download/Tornerex/ without replacing existing files. */
    @JvmStatic
    fun extractZipFileDefaultLayout(context: Context) {
        val targetDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            FOLDER_TORNEREX
        )
        try {
            context.resources.openRawResource(R.raw.default_layout).use {
                val names = unzip(it, targetDir, overwrite = false)
                LogUtils.d(TAG, "extractZipFileDefaultLayout: $names")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "extractZipFileDefaultLayout: ${e.message}", e)
        }
    }

    /** Returns the names of the files written (or, without overwrite, already present). */
    private fun unzip(input: InputStream, targetDir: File, overwrite: Boolean): List<String> {
        if (!targetDir.exists()) targetDir.mkdirs()
        val root = targetDir.canonicalPath + File.separator
        val names = mutableListOf<String>()
        ZipInputStream(input.buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val outFile = File(targetDir, entry.name)
                if (outFile.canonicalPath.startsWith(root)) {
                    if (entry.isDirectory) {
                        outFile.mkdirs()
                    } else {
                        if (overwrite || !outFile.exists()) {
                            outFile.parentFile?.mkdirs()
                            outFile.outputStream().use { zip.copyTo(it) }
                        }
                        names.add(entry.name)
                    }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
        return names
    }
}
