/*
 * Downloads an APK from a URL into the public Downloads folder under TornerexConfig/UPDATE, then
 * hands it to the system installer. startDownloadingApk checks the URL and starts a
 * DownloadNewVersion task. That task shows a blocking progress dialog, streams the response to
 * disk in doInBackground and reports percentages through publishProgress. It then dismisses the
 * dialog with a success or error toast in onPostExecute. The install screen is opened through a
 * FileProvider URI right after the file is written, still on the background thread.
 */
package com.tornerex.sign.json.online.utils.appupdate

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.ext.showToast
import com.tornerex.sign.json.online.utils.widget.toast.ToastCustom
import com.tornerex.sign.json.online.utils.widget.toast.ToastType
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/** Automatic Download Apk Update from Web*/
class DownloadApk(var context: Context) : AppCompatActivity() {
    val TAG = DownloadApk::class.java.simpleName
    @JvmOverloads
    fun startDownloadingApk(
        url: String,
        fileName: String = "App Update",
        title: String? = ""
    ) {
        if (URLUtil.isValidUrl(url)) {
            DownloadNewVersion(context,url,fileName,title).execute()
        }
    }

    /**
     * All inputs come from constructor fields, so execute() is called with no params and
     * doInBackground ignores its varargs. bar is assigned only in onPreExecute, which AsyncTask
     * runs before the progress and post-execute callbacks that read it.
     */
    class DownloadNewVersion(
        val context: Context,
        val downloadUrl: String,
        val fileName: String, val title:String? =""
    ) : AsyncTask<String, Int, Boolean>() {
        lateinit var bar: ProgressDialog

        override fun onPreExecute() {
            super.onPreExecute()
            // The dialog can't be cancelled and stays indeterminate until the first progress value
            // arrives, so the user can't dismiss it during the download.
            bar = ProgressDialog(context).apply {
                setCancelable(false)
                setMessage("Downloading $title...")
                isIndeterminate = true
                setCanceledOnTouchOutside(false)
                show()
            }
        }
        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            // Only the first value is read, because each publishProgress call sends one. For
            // example, 42 shows "Downloading ... 42%" and 100 shows "Finishing...". Any value
            // switches the bar to a determinate 0–100 range.
            val progress = values[0]
            bar.let {
                val msg = if (progress != null) {
                    it.progress = progress
                    if (progress > 99) "Finishing... " else "Downloading ... $progress%"
                } else ""
                it.apply {
                    isIndeterminate = false
                    max = 100
                    setMessage(msg)
                }
            }
        }
        override fun onPostExecute(success: Boolean?) {
            super.onPostExecute(success)
            // False covers both a malformed URL and an I/O failure, so the user sees the same
            // error toast either way.
            bar.dismiss()
            if (success == true)
                ToastCustom.showCustomToast(context,ToastType.TOAST_SUCCESS_DEFAULT.string,"Update Done")
            else {
                ToastCustom.showCustomToast(context,ToastType.TOAST_ERROR_DEFAULT.string,"Error: Try Again")
            }
        }



        override fun doInBackground(vararg params: String?): Boolean {
            try {
                // The target directory is the public Downloads folder plus a fixed subfolder. File
                // joins the child string, leading slash included, as a path below the parent.
                val filePath = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "/TornerexConfig/UPDATE"
                ).toString()
                // Any existing file with this name is removed first, so the stream below writes a
                // fresh file at that path.
                val path = getUniqueFileName(filePath, fileName, ".apk")

                val file = File(filePath)
                // mkdirs has to run before FileOutputStream opens the file. Otherwise opening
                // throws an IOException and the task returns false.
                if (!file.exists()) {
                    file.mkdirs()
                }

                val url = URL(downloadUrl)
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "GET"
                    connection.connect()

                    FileOutputStream(path).use { fileOutput ->
                        connection.inputStream.use { inputStream ->
                            val totalSize = connection.contentLength.toFloat()
                            // contentLength is -1 when the server sends no length, so nothing is
                            // published and the dialog stays indeterminate. Example: with
                            // 5,000,000 bytes total and 2,500,000 read, 2,500,000*100/5,000,000 =
                            // 50.
                            val buffer = ByteArray(1024)
                            var bufferLength: Int
                            var progress = 0f

                            while (inputStream.read(buffer).also { bufferLength = it } != -1) {
                                fileOutput.write(buffer, 0, bufferLength)
                                progress += bufferLength
                                if (totalSize > 0) publishProgress((progress * 100 / totalSize).toInt())
                            }
                        }
                    }
                } finally {
                    // disconnect runs even when the copy throws. By this point the use blocks have
                    // already closed the file and the input stream.
                    connection.disconnect()
                }
                // This runs on the background thread, once the file is fully written and closed.
                openNewVersion(path.path)
                return true

            } catch (e: MalformedURLException) {
                LogUtils.e("Update Error: " + e.message)
                return false
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        }

        /** Installer Apps*/
        fun installApk(apkFilePath: String) {
            try {
                val process = Runtime.getRuntime().exec("adb install $apkFilePath")

                val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
                val output = StringBuilder()
                var line: String?

                while (bufferedReader.readLine().also { line = it } != null) {
                    output.append(line)
                }

                process.waitFor()

                if (output.contains("Success")) {
                    showToast(context,"Success Bro Install")
                } else {
                    showToast(context,"Gagal Bro Bro Install")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.d("Exception: ${e.message}")
            }
        }

        /**
         * Builds initialPath/fileName+extension. While that file exists it is deleted and the same
         * path is rebuilt, and the loop stops once the file is gone or a delete fails. The result
         * is always that one path, for example .../UPDATE/TornerexPlayer2.0.apk.
         */
        fun getUniqueFileName(initialPath: String, fileName: String, extension: String): File {
            var file = File("$initialPath/$fileName$extension")
            while (file.exists()) {
                if (!file.delete()) break
                file = File("$initialPath/$fileName$extension")
            }
            return file
        }

        fun openNewVersion(locationApk: String) {
            // ACTION_VIEW with the package-archive MIME type opens the system installer. NEW_TASK
            // is needed because context may not be an Activity, and the read grant lets the
            // installer open the content URI.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(getUriFromFile(locationApk), "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        }

        /**
         * The authority is packageName + ".provider". It must match a FileProvider declared in the
         * manifest whose paths cover the download folder, otherwise getUriForFile throws
         * IllegalArgumentException.
         */
        fun getUriFromFile(locationApk: String): Uri =
            FileProvider.getUriForFile(context, "${context.packageName}.provider", File(locationApk))
    }

}
