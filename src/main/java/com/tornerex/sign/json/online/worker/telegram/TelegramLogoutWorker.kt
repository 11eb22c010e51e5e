/*
 * Sends a logout notice through TelegramBot as background WorkManager work. On the caller side,
 * createLogoutData packs the server URL, account, MAC and display details into input Data. doWork
 * reads the same keys back, builds the message with FormatSendMessage and sends it, so the key
 * strings in both places must stay identical.
 */
package com.tornerex.sign.json.online.worker.telegram

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.sign.json.online.ui.setting.TelegramBot
import com.tornerex.sign.json.online.ui.setting.common.FormatSendMessage
import com.tornerex.sign.json.online.ui.setting.common.TornerexDroidData
import com.tornerex.sign.json.online.utils.ext.orNull
import com.tornerex.sign.json.online.utils.network.MacAddressUtil

class TelegramLogoutWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A missing or null value for any key becomes "N/A" rather than failing the work. For
        // example, a null online gives "N/A" for email and license.
        val serverUrl = inputData.getString("SERVER_URL") ?: "N/A"
        val email = inputData.getString("USER_EMAIL") ?: "N/A"
        val license = inputData.getString("USER_LICENSE") ?: "N/A"
        val mac = inputData.getString("MAC_ADDRESS") ?: "N/A"
        val syncId = inputData.getString("DISPLAY_ID") ?: "N/A"
        val displayName = inputData.getString("DISPLAY_NAME") ?: "N/A"

        return try {
            val telegramBot = TelegramBot()
            val messageLogout = FormatSendMessage.buildLogoutMessage(
                "Success",
                "User Logout",
                TornerexDroidData(
                    serverUrl,
                    email,
                    license,
                    mac,
                    syncId,
                    displayName
                )
            )
            telegramBot.sendMessage(messageLogout)
            // Success is returned only after sendMessage returns without throwing.
            Result.success()
        } catch (e: Exception) {
            // Any exception from building or sending the message asks WorkManager to retry the
            // work later, so the same notice may be sent more than once.
            Result.retry()
        }
    }

    companion object {
        fun createLogoutData(
            context: Context,
            online: RegisterOnline?,
            tornerexSignPreferences: TornerexSignPreferences
        ): Data {
            // The MAC address is read here at scheduling time with the caller's context, not
            // inside doWork.
            val macAddress = MacAddressUtil.getMacAddressWithoutPopup(context)
            // Keys written here must match those read in doWork. Null values such as a missing
            // online?.result?.email are stored as absent, so doWork falls back to "N/A".
            return Data.Builder()
                .putString("SERVER_URL", tornerexSignPreferences.dynamicBaseUrl)
                .putString("USER_EMAIL", online?.result?.email)
                .putString("USER_LICENSE", online?.result?.license)
                .putString("MAC_ADDRESS", macAddress)
                .putString("DISPLAY_ID", online?.result?.sync?.displayId.orNull().toString())
                .putString("DISPLAY_NAME", tornerexSignPreferences.displayName)
                .build()
        }
    }
}
