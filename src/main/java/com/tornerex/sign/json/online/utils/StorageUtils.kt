/*
 * Writes XML, JSON and text payloads into fixed subfolders of the shared public Downloads
 * directory, reads text files back, and deletes single files or whole folder trees there. Every
 * save method builds a directory under Downloads, creates it on demand with mkdirs, and writes one
 * file that replaces any earlier file of the same name. Each save reports its outcome through a
 * (message, success) callback instead of returning a value. Layout-specific outputs go into a
 * campaign subfolder named with the layout ID, so the JSON, XML and dataset savers called with the
 * same ID gather their files in one directory. The delete helpers share the recursive
 * deleteFolder, which treats a missing path as already deleted.
 */
package com.tornerex.sign.json.online.utils

import android.content.Context
import android.os.Environment
import android.util.Log
import com.google.gson.Gson
import com.tornerex.sign.json.online.data.local.entity.LogEntity
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.widget.toast.ToastCustom
import com.tornerex.sign.json.online.utils.widget.toast.ToastType
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONException

object StorageUtils {
    // Save XML content to local storage
    fun saveXmlToLocalStorage(xmlContent: String, onSaved: (String, Boolean) -> Unit) {
                // The directory is resolved from the public Downloads root on every call, and
                // mkdirs also creates any missing parent folders.
                val storageDir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS,
                    ), "Tornerex/"
                )

                // If the folder cannot be created, the problem shows up below as an IOException
                // from FileWriter, which is routed to the failure callback.
                if (!storageDir.exists()) storageDir.mkdirs()

                // The file name is fixed, so each call replaces the layout.xml written by the
                // previous call into this folder.
                val outputFile = File(storageDir, "layout.xml")

                // Write the XML content
                try {
                    // FileWriter without an append flag truncates the file on open and encodes
                    // with the platform default charset, which is UTF-8 on Android.
                    FileWriter(outputFile).use { writer ->
                        writer.write(xmlContent)
                    }
                    // The success callback runs only after close returns, so a success report
                    // means the content was flushed to the file.
                    onSaved("XML saved successfully", true)
                } catch (e: IOException) {
                    // The exception message is not passed on; the caller only receives this
                    // generic text.
                    onSaved("Failed to save XML", false)
                }
    }


    // Without the flag the list is the media mapping (mapping.json).
    fun <T> saveListToJsonFile(dataList: List<T>, callback: (String, Boolean) -> Unit) =
        saveListToJsonFile(true, dataList, callback)

    // Save MappingModel CampaignLibrary to local storage
    fun <T> saveListToJsonFile(isMapping :Boolean,dataList: List<T>, callback: (String, Boolean) -> Unit) {
                // Gson serialises the list by each element's runtime class, because the type
                // parameter T is erased at runtime; an empty list is written as "[]".
                try {
                    // Get the Downloads directory
                    val downloadsDirectory = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ), "Tornerex/"
                    )

                    // Ensure the directory exists
                    if (!downloadsDirectory.exists()) {
                        downloadsDirectory.mkdirs() // Creates the directory if not present
                    }

                    // The flag picks the file name, for example true gives mapping.json and false
                    // gives multipleMapping.json, so the two modes share a folder without
                    // overwriting each other.
                    var namefile : String = "multipleMapping.json"
                    if (isMapping)
                        namefile = "mapping.json"

                    // Create a File object in the Downloads directory
                    val file = File(downloadsDirectory, namefile)

                    // Convert list to JSON
                    val json = Gson().toJson(dataList)

                    // Write JSON to file
                    FileOutputStream(file).use { outputStream ->
                        // Kotlin's toByteArray encodes as UTF-8 by default, and FileOutputStream
                        // replaces any existing content of the file.
                        outputStream.write(json.toByteArray())
                    }

                    callback("JSON saved successfully", true)
                } catch (e: IOException) {
                    // The stack trace only goes to the log; the caller gets the generic message
                    // below.
                    e.printStackTrace()
                    callback("Failed to save JSON",false)
                }
    }

    // Save CampaignLibrary to local storage
    fun <T> saveCampaignLibraryJson(dataList: List<T>, callback: (String, Boolean) -> Unit) {
                // A leading slash in the child path is still joined onto the parent by
                // File(parent, child), so this folder lands inside Downloads and not at the
                // filesystem root.
                try {
                    // Get the Downloads directory
                    val downloadsDirectory = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ), "/Tornerex/Campaign/"
                    )

                    // Ensure the directory exists
                    if (!downloadsDirectory.exists()) {
                        downloadsDirectory.mkdirs() // Creates the directory if not present
                    }

                    // Create a File object in the Downloads directory
                    val file = File(downloadsDirectory, "campaignLibrary.json")

                    // Convert list of MappingModel to JSON
                    val gson = Gson()
                    // The same runtime-class serialisation applies, and the whole list becomes one
                    // JSON array in campaignLibrary.json.
                    val json = gson.toJson(dataList)

                    // Write JSON to file
                    FileOutputStream(file).use { outputStream ->
                        outputStream.write(json.toByteArray())
                    }

                    // The success callback runs after the stream has been closed.
                    callback("JSON saved successfully", true)
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback("Failed to save JSON", false)
                }
    }

    // Save Mapping from CampaignLibrary to config folder local storage
    fun <T> saveListToMappingJsonFile(
        dataList: List<T>,
        callback: (String, Boolean) -> Unit,
        layoutID: String,
        nameFile: String = "mapping.json" // Default is "mapping.json"
    ) {
                // The folder name is the campaign path plus "Layout_" and the ID, so layoutID "12"
                // resolves to the Campaign/Layout_12 folder under Downloads.
                try {
                    // Get the Downloads directory
                    val downloadsDirectory = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ), "/Tornerex/Campaign/Layout_" + layoutID
                    )

                    // Ensure the directory exists
                    if (!downloadsDirectory.exists()) {
                        downloadsDirectory.mkdirs() // Creates the directory if not present
                    }

                    // Create a File object in the Downloads directory
                    val file = File(downloadsDirectory, nameFile) // Dynamic file name

                    // Convert list of MappingModel to JSON
                    val gson = Gson()
                    val json = gson.toJson(dataList)

                    // Write JSON to file
                    FileOutputStream(file).use { outputStream ->
                        outputStream.write(json.toByteArray())
                    }

                    callback("JSON saved successfully", true)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Kotlin string concatenation turns a null exception message into the text
                    // "null".
                    callback("Failed to save JSON : " + e.message, false)
                }
    }

    // Save CampaignLibrary XML to config folder local storage
    fun saveXmlCampaignToLocalStorage(
        xmlContent: String,
        layoutID: String,
        onSaved: (String, Boolean) -> Unit
    ) {
                // This resolves the same layout folder as saveListToMappingJsonFile, so layout.xml
                // ends up next to the mapping JSON for that ID.
                val storageDir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS,
                    ), "/Tornerex/Campaign/Layout_" + layoutID
                )

                // The mkdirs result is not checked; a failure surfaces as an IOException when the
                // writer opens.
                if (!storageDir.exists()) storageDir.mkdirs()

                val outputFile = File(storageDir, "layout.xml")

                // Write the XML content
                try {
                    FileWriter(outputFile).use { writer ->
                        writer.write(xmlContent)
                    }
                    onSaved("XML saved successfully", true)
                } catch (e: IOException) {
                    // Unlike saveXmlToLocalStorage, the failure text here includes the exception
                    // message.
                    onSaved("Failed to save XML : " + e.message, false)
                }
    }


    /**
     * Deletes the config folder tree under Downloads, including the Logs subfolder written by
     * saveListToTextFileWithoutArray; the boolean from deleteFolder is discarded, so nothing
     * reports the result.
     */
    fun deleteFolderTornerexConfig(context: Context) {
        val downloadsFolder =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val folderToDelete = File(downloadsFolder, "TornerexConfig/")

        deleteFolder(folderToDelete)
    }

    /**
     * Removes the whole root output folder, including every campaign and layout subfolder the save
     * methods created, then shows a toast and calls onDelete.
     */
    fun deleteFolderTornerex(context: Context, onDelete: (Boolean) -> Unit) {
        val downloadsFolder =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val folderToDelete = File(downloadsFolder, "Tornerex/")

        val deleted = deleteFolder(folderToDelete)

        // On success the toast is shown before the callback runs; on failure the callback runs
        // first and the toast follows.
        if (deleted) {
            ToastCustom.showCustomToast(
                context,
                ToastType.TOAST_SUCCESS_DEFAULT.string,
                "Folder deleted successfully"
            )
            onDelete(true)
        } else {
            onDelete(false)
            ToastCustom.showCustomToast(
                context,
                ToastType.TOAST_ERROR_DEFAULT.string,
                "Failed to delete folder"
            )
        }
    }

    /**
     * Recursively deletes files and folders
     */
    fun deleteFolder(file: File): Boolean {
        // A missing path counts as success, so a second delete of the same folder still returns
        // true.
        if (!file.exists()) return true // Folder doesn't exist, nothing to delete

        if (file.isDirectory) {
            // Deletion is depth-first, because File.delete only removes a directory once it is
            // empty.
            for (child in file.list()) {
                val success = deleteFolder(File(file, child))
                // The first failed child stops the walk, so remaining siblings and the parent stay
                // on disk and a partial tree can remain.
                if (!success) {
                    Log.e("DeleteFolder", "Failed to delete: " + File(file, child))
                    return false
                }
            }
        }

        // File.delete signals ordinary failures by returning false; the catch turns a thrown
        // exception such as SecurityException into false as well.
        return try {
            file.delete() // Delete the file or empty folder
        } catch (e: Exception) {
            Log.e("DeleteFolder", "Failed to delete folder: " + file.absolutePath, e)
            false
        }
    }


    /**
     * Deletes a specific file inside a given folder in the public Downloads directory.
     *
     * @param context    The context of the caller.
     * @param folderName The name of the folder where the target file is located.
     * @param fileName   The name of the file to be deleted.
     * @param onDelete   A callback function that returns whether the deletion was successful or not.
     */
    fun deleteSpecificFile(
        context: Context,
        folderName: String,
        fileName: String,
        onDelete: (Boolean) -> Unit
    ) {
        // Get the public Downloads directory
        val downloadsFolder =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        // Get the target folder inside Downloads
        val folder = File(downloadsFolder, folderName)

        // Get the specific file to delete
        val fileToDelete = File(folder, fileName)

        // Attempt to delete the file
        val isDeleted = if (fileToDelete.exists()) fileToDelete.delete() else true

        // Trigger the callback with result
        onDelete(isDeleted)
    }


    /**
     * A missing file counts as deleted; there is no recursion, so a non-empty directory makes
     * File.delete return false.
     */
    fun deleteFile(file: File): Boolean {
        return if (file.exists()) {
            file.delete() // Attempt to delete the file
        } else {
            true // Consider a non-existing file as successfully "deleted"
        }
    }


    /**
     * Writes a log list to a timestamped text file with one JSON object per line, in reverse list
     * order, and then shows a "time = status" summary in a text viewer.
     */
    fun <T> saveListToTextFileWithoutArray(
        context: Context,
        dataList: List<T>,
        callback: (String, Boolean) -> Unit
    ) {
        // The logs go under the config folder's Logs subfolder, which deleteFolderTornerexConfig
        // removes.
        try {
            // Get the Downloads directory
            val downloadsDirectory = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "TornerexConfig/Logs"
            )

            // Ensure the directory exists
            if (!downloadsDirectory.exists()) {
                downloadsDirectory.mkdirs()
            }

            // Create a timestamp for the file name
            val currentTime = System.currentTimeMillis()
            // The pattern gives day, month and year, then hours, minutes and seconds with no
            // separators; with one-second resolution, two calls in the same second produce the
            // same name and the later call overwrites the earlier file.
            val dateFormat = SimpleDateFormat("dd-MM-yyyy_HHmmss")
            val formattedTime = dateFormat.format(Date(currentTime))

            // Create a File object in the Downloads directory
            val file = File(downloadsDirectory, "Logs_$formattedTime.txt")

            // Initialize Gson for object-to-string conversion
            val gson = Gson()

            // The summary is collected alongside the file content and shown only after the writer
            // has closed.
            val collectedStatuses = StringBuilder()
            // Write data to the text file
            FileWriter(file).use { writer ->
                dataList.reversed().forEach {
                    // Each element is serialised once, and that same string is written to the file
                    // below.
                    val jsonString = gson.toJson(it)
                    // The JSON is read back as LogEntity so that time and status can be taken from
                    // any element type; JSON fields that LogEntity lacks are ignored.
                    val jsonObject = gson.fromJson(jsonString, LogEntity::class.java)
                    // Summary lines follow the element order of the reversed list, matching the
                    // order in the file.
                    val status = "${jsonObject.time} = ${jsonObject.status}"
                    collectedStatuses.append(status).append("\n")
                    // The file receives the full JSON of each element, while the summary keeps
                    // only time and status.
                    writer.write(jsonString)
                    writer.write("\n")
                }
            }
            val collectedStatusStrings = collectedStatuses.toString()

            // The callback fires after use has closed the writer and before the viewer is shown.
            callback("Logs saved successfully", true)
            LogUtils.d("CheckTExtViewer", "saveListToTextFileWithoutArray: ${file.name}")
            LogUtils.d("CheckTExtViewer", "collectedStatuses: $collectedStatusStrings")
            // The viewer displays the collected summary, not the raw JSON that was written to the
            // file.
            DialogUtils.showTextViewer(context, collectedStatusStrings.orNull(""))
        } catch (e: IOException) {
            e.printStackTrace()
            // Only IOException reaches this branch, so the viewer is not shown and the callback
            // reports a generic failure.
            callback("Failed to save logs", false)
        }
    }


    // Save Mapping from CampaignLibrary WITHOUT MEDIA to config folder local storage
    fun <T> saveListToMappingJsonFileWithoutMedia(
        dataList: List<T>,
        callback: (String, Boolean) -> Unit,
        layoutID: String,
        nameFile: String = "mapping.json" // Default is "mapping.json"
    ) {
                // This resolves the same layout folder and default file name as
                // saveListToMappingJsonFile, so calls with the same ID and name overwrite each
                // other's output.
                try {
                    // Get the Downloads directory
                    val downloadsDirectory = File(
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS
                        ), "/Tornerex/Campaign/Layout_" + layoutID
                    )

                    // Ensure the directory exists
                    if (!downloadsDirectory.exists()) {
                        downloadsDirectory.mkdirs() // Creates the directory if not present
                    }

                    // Create a File object in the Downloads directory
                    val file = File(downloadsDirectory, nameFile) // Dynamic file name

                    // Convert list of MappingModel to JSON
                    val gson = Gson()
                    // The list is serialised by its runtime element classes, exactly as in
                    // saveListToMappingJsonFile.
                    val json = gson.toJson(dataList)

                    // Write JSON to file
                    FileOutputStream(file).use { outputStream ->
                        outputStream.write(json.toByteArray())
                    }

                    callback("JSON saved successfully", true)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // The message carries the exception text, which becomes "null" when the
                    // exception has none.
                    callback("Failed to save JSON : " + e.message, false)
                }
    }

    // Save CampaignLibrary XML WITHOUT MEDIA to config folder local storage
    fun saveXmlCampaignToLocalStorageWithoutMedia(
        xmlContent: String,
        layoutID: String,
        onSaved: (String, Boolean) -> Unit
    ) {
                // The folder and file name match saveXmlCampaignToLocalStorage, so the most recent
                // call to either method determines layout.xml.
                val storageDir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS,
                    ), "/Tornerex/Campaign/Layout_" + layoutID
                )

                if (!storageDir.exists()) storageDir.mkdirs()

                val outputFile = File(storageDir, "layout.xml")

                // Write the XML content
                try {
                    FileWriter(outputFile).use { writer ->
                        writer.write(xmlContent)
                    }
                    onSaved("XML saved successfully", true)
                } catch (e: IOException) {
                    // The exception text is appended for the caller, as in
                    // saveXmlCampaignToLocalStorage.
                    onSaved("Failed to save XML : " + e.message, false)
                }
    }


    /**
     * A null layoutID writes dataSet.json into the root output folder; an ID such as "7" writes it
     * into the Campaign/Layout_7 folder.
     */
    fun saveDataSetToLocalStorage(data: String, layoutID: String? = null, onSaved: (String, Boolean) -> Unit) {
                val storageDir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS,
                    ),
                    if (layoutID != null) "/Tornerex/Campaign/Layout_" + layoutID else "Tornerex/"
                )

                if (!storageDir.exists()) storageDir.mkdirs()

                val outputFile = File(storageDir, "dataSet.json")

                // Write the JSON content
                try {
                    // The text must parse as a JSON array; parsing happens before the writer
                    // opens, so a parse failure leaves any existing dataSet.json untouched.
                    val jsonArray = JSONArray(data)
                    FileWriter(outputFile).use { writer ->  // Open file for writing; use closes it to save changes
                        // The argument 4 makes JSONArray indent each nesting level by four spaces.
                        writer.write(jsonArray.toString(4))  // Pretty-print JSON with 4 spaces
                    }
                    onSaved("DataSet saved successfully", true)
                } catch (e: IOException) {
                    onSaved("Failed to save DataSet: ${e.message}", false)
                } catch (e: JSONException) {
                    onSaved("Failed to save DataSet: ${e.message}", false)
                }
    }


    // Read text file from local storage
    fun readTextFileFromStorage(filePath: String): String {
        // forEachLine drops line terminators and each line gets "\n" appended again, so CRLF files
        // come back with LF endings and non-empty content ends with a newline.
        val stringBuilder = StringBuilder()

        try {
            val file = File(filePath)
            if (file.exists()) {
                val bufferedReader = BufferedReader(FileReader(file))
                bufferedReader.forEachLine {
                    stringBuilder.append(it).append("\n")
                }
                bufferedReader.close()
            } else {
                // A missing file does not throw; this marker text is returned as the content.
                stringBuilder.append("File not found!")
            }

        } catch (e: Exception) {
            // On a read error, any partial text is discarded and this marker text is returned.
            e.printStackTrace()
            stringBuilder.setLength(0)
            stringBuilder.append("Failed to read file!")
        }

        return stringBuilder.toString()
    }


    // Save text file to Download
    fun saveTxtToLocalStorage(
        nameFile: String,
        xmlContent: String,
        onSaved: (String, Boolean) -> Unit
    ) {
                // Writes any caller-named file into the root output folder; the callback messages
                // mention XML regardless of the content.
                val storageDir = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS,
                    ), "Tornerex/"
                )

                if (!storageDir.exists()) storageDir.mkdirs()

                val outputFile = File(storageDir, nameFile)

                // Write the content
                try {
                    FileWriter(outputFile).use { writer ->
                        writer.write(xmlContent)
                    }
                    onSaved("XML saved successfully", true)
                } catch (e: IOException) {
                    onSaved("Failed to save XML", false)
                }
    }


    /**
     * storagePath is resolved relative to Downloads, and filename defaults to data.json.
     */
    fun saveJsonDirectly(
        content: String,
        onComplete: (String, Boolean) -> Unit,
        filename: String = "data.json",  // Default file name if not provided
        storagePath: String
    ) {
                val directory = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    storagePath
                )

                // mkdirs only runs when the directory is missing; unlike the other savers, a
                // failed creation ends the call early with a failure callback.
                if (!directory.exists() && !directory.mkdirs()) {
                    onComplete("Failed to create directory", false)
                    return
                }

                val file = File(directory, filename)
                try {
                    // use closes the writer even when write throws, and the string is written
                    // unchanged, without serialisation.
                    FileWriter(file).use { writer ->
                        writer.write(content) // Direct JSON writing
                    }
                    // The success message includes the absolute path of the written file.
                    onComplete("JSON saved successfully at ${file.absolutePath}", true)
                } catch (e: IOException) {
                    e.printStackTrace()
                    onComplete("Failed to save JSON: ${e.message}", false)
                }
    }

    /**
     * The whole data object is serialised by Gson in a single call; when useRootFolder is true,
     * layoutID has no effect on the location.
     */
    fun saveFileRssJson(
        data: Any,
        callback: (String, Boolean) -> Unit,
        layoutID: String,
        nameFile: String = "Rss.json", // Default JSON file name
        useRootFolder: Boolean = false // Determines file location
    ) {
                try {
                    // Determine file storage location
                    val locationFile = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        if (useRootFolder) "Tornerex/" else "/Tornerex/Campaign/Layout_$layoutID"
                    )

                    // Ensure the directory exists
                    if (!locationFile.exists()) {
                        locationFile.mkdirs()
                    }

                    val file = File(locationFile, nameFile)
                    val gson = Gson()
                    // Gson uses the runtime class of data, because the parameter is declared as
                    // Any.
                    val json = gson.toJson(data)

                    FileOutputStream(file).use { outputStream ->
                        outputStream.write(json.toByteArray())
                    }

                    callback("RSS JSON saved successfully", true)
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback("Failed to save Rss JSON : ${e.message}", false)
                }
    }

    /**
     * Removes the USB folder tree under Downloads through deleteFolder, using the same toast and
     * callback order as deleteFolderTornerex.
     */
    fun deleteFolderTornerexUSB(context: Context, onDelete: (Boolean) -> Unit) {
            val path = Environment.getExternalStorageDirectory()
            val downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val folderToDelete = File(downloadsFolder, "/TornerexUSB")


        val deleted = deleteFolder(folderToDelete)

        // On success the toast comes before onDelete; on failure onDelete runs first and the error
        // toast follows.
        if (deleted) {
            ToastCustom.showCustomToast(
                context,
                ToastType.TOAST_SUCCESS_DEFAULT.string,
                "Folder deleted successfully"
            )
            onDelete(true)
        }else {
            onDelete(false)
            ToastCustom.showCustomToast(
                context,
                ToastType.TOAST_ERROR_DEFAULT.string,
                "Failed to delete folder"
            )
        }
    }
}
