/*
 * Uploads a stored screenshot for one display. doWork reads a display id, a timestamp and an image
 * path from the work input, and Base64-encodes the image file. It packs these values into named
 * request bodies and passes them to the account repository. The request outcome is written to the
 * app log through the two log helpers. Any thrown exception is reported to Crashlytics and ends
 * the work as a failure.
 */
package com.tornerex.sign.json.online.worker

import android.content.Context
import android.util.Base64

import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.tornerex.sign.json.online.data.local.utils.buildErrorMessage
import com.tornerex.sign.json.online.data.local.utils.buildSuccessMessage
import com.tornerex.sign.json.online.data.repository.account.AccountRepository
import com.tornerex.sign.json.online.di._accountRepository
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.MultiPartUtils
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.firebase.crashlytics.CrashlyticsUtils

import java.io.File

import okhttp3.RequestBody.Companion.toRequestBody

class ScreenshotWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        const val DISPLAY_ID = "displayId"
        const val TIME = "time"
        const val ANDROID = "android"
        const val HISENSE = "hisense"
        const val COLORLIGHT = "colorlight"
    }

    val TAG = ScreenshotWorker::class.java.simpleName

    /**
     * This is read once, when the worker is created. If it is null, the request is skipped,
     * nothing is logged and doWork still returns success.
     */
    val accountRepository: AccountRepository? = _accountRepository.value

    override suspend fun doWork(): Result {

        try {
            // The value -1 marks a missing id for the check below. These input keys are separate
            // from the companion constants, which only name the request parts.
            val displayId = inputData.getInt("display-id", -1)
            val timeStamp = inputData.getString("time-stamp").orNull()
            val imageScreenShot = inputData.getString("image-screen-shot").orNull()

            // Validate input data
            if (displayId == -1 || timeStamp.isEmpty() || imageScreenShot.isEmpty()) {
                LogUtils.d(TAG, "Invalid input data")
                return Result.failure()

            }

            // Prepare the data to send in the network request
            val androidImageBase64 = convertFileToBase64(imageScreenShot)
            if (androidImageBase64 == null) {
                LogUtils.d(TAG, "Screenshot file could not be read")
                logErrorMessage("Request ScreenShot", "Screenshot file could not be read")
                return Result.failure()
            }
            // Only the android part carries image data. The hisense and colorlight parts are
            // always built from null.
            val hisenseImageBase64 = null
            val colorLightImageBase64 = null

            // Each key becomes a part name. The id is sent as decimal text, so 7 is sent as "7".
            val params = mapOf(
                DISPLAY_ID to displayId.toString().toRequestBody(),
                TIME to timeStamp.toRequestBody(),
                ANDROID to MultiPartUtils.createPartFromString(androidImageBase64),
                HISENSE to MultiPartUtils.createPartFromString(hisenseImageBase64),
                COLORLIGHT to MultiPartUtils.createPartFromString(colorLightImageBase64)
            )

            val response = accountRepository?.requestScreenShot(params)

            // Any other response type, and a null response, fall through without logging.
            when (response) {

                is TornerexResponse.Success -> logSuccessMessage("Request ScreenShot", response.data.description)
                is TornerexResponse.Error -> logErrorMessage("Request ScreenShot", response.message)
                else -> {}
            }

        } catch (e: Exception) {
            // Failures from building the bodies or from the repository call end up here. They are
            // recorded in Crashlytics, the app log and the debug output.
            CrashlyticsUtils.log("ScreenshotWorker : Result failure")
            CrashlyticsUtils.logException(e)
            LogUtils.d("CheckScreenShot", e.message.toString())
            logErrorMessage("Error Work Manager", "Result failure")
            ContextCompat.getMainExecutor(context).execute {
            }
            return Result.failure()
        }


        // The work also counts as successful when the server returned an Error response.
        return Result.success()

    }

    /**
     * Both helpers format the message with this class and the tag, then store it through
     * LogUtils.setLogData.
     */
    private fun logErrorMessage(tag: String, message: Any?) {
        val composedLogMessage = buildErrorMessage(ScreenshotWorker::class, tag, message)
        LogUtils.setLogData(context, composedLogMessage)
    }

    private fun logSuccessMessage(tag: String, message: Any?) {
        val composedLogMessage = buildSuccessMessage(ScreenshotWorker::class, tag, message)
        LogUtils.setLogData(context, composedLogMessage)
    }

    /**
     * This returns null instead of throwing, and doWork then ends the work as a failure.
     * Base64.DEFAULT inserts line breaks into the output.
     */
    private suspend fun convertFileToBase64(imagePath: String): String? {
        return try {
            // Read the file bytes
            val imageBytes = File(imagePath).readBytes()
            // Encode the bytes to a Base64 string
            Base64.encodeToString(imageBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            // A file that cannot be read yields no image
            null
        }
    }

}
