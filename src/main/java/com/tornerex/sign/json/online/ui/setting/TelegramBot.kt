/*
 * Talks to the Telegram Bot API for the app's notices: sendMessage posts a text to the chat, and
 * checkUpdatesOnce reads the bot's pending updates once, advancing the offset so that each update
 * is seen once. The bot token and chat id come from native-lib (NetworkUtils); the API address is
 * the setting `tornerex.telegram.url` when it is set (it points runs at this machine), else
 * Telegram's own host.
 */
package com.tornerex.sign.json.online.ui.setting

import com.tornerex.sign.json.online.utils.LogUtils
import com.tornerex.sign.json.online.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class TelegramBot {

    companion object {
        private const val TAG = "TelegramBot"

        /** Highest update id handled so far; the next poll asks only for newer ones. */
        @Volatile
        private var lastUpdateId = 0L

        private val client = OkHttpClient()
    }

    private fun apiUrl(method: String): String {
        val base = System.getProperty("tornerex.telegram.url") ?: "https://api.telegram.org/"
        return "${base.trimEnd('/')}/bot${NetworkUtils.getTokenTelegram()}/$method"
    }

    /** Posts the text to the chat; a refused request throws, so callers can retry. */
    suspend fun sendMessage(text: String) = withContext(Dispatchers.IO) {
        val body = FormBody.Builder()
            .add("chat_id", NetworkUtils.getRoomIdTelegram())
            .add("text", text)
            .build()
        client.newCall(Request.Builder().url(apiUrl("sendMessage")).post(body).build()).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("Telegram sendMessage: HTTP ${response.code}")
        }
    }

    /** Reads the updates that arrived since the last poll and logs their texts. */
    suspend fun checkUpdatesOnce() = withContext(Dispatchers.IO) {
        val url = apiUrl("getUpdates") + "?offset=${lastUpdateId + 1}&timeout=0"
        client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            if (!response.isSuccessful) return@use
            val updates = JSONObject(response.body?.string().orEmpty()).optJSONArray("result") ?: return@use
            for (i in 0 until updates.length()) {
                val update = updates.getJSONObject(i)
                lastUpdateId = maxOf(lastUpdateId, update.optLong("update_id"))
                val text = update.optJSONObject("message")?.optString("text").orEmpty()
                LogUtils.d(TAG, "Update ${update.optLong("update_id")}: $text")
            }
        }
    }
}
