/*
 * Checks paths for existence and builds a folder path under the public Downloads directory,
 * without creating it.
 */
package com.tornerex.sign.json.online.worker.schedule.handler

import android.os.Environment
import java.io.File

object FileHandler {

    fun isFileExists(filePath: String): Boolean = File(filePath).exists()

    fun getCustomFolder(folderName: String): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName)
}
