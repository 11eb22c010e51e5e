/*
 * Bound service that holds the Socket.IO connection to the signage server, on which the server
 * pushes commands (event "SERVER_SOCKET"). onCreate connects to the server's base URL, which is
 * read the way the Retrofit clients read it (BaseUrlManager over the app's SharedPreferences:
 * the stored KEY_DYNAMIC_BASE_URL, else native-lib's address). A client binds to it, takes the
 * service from LocalBinder.getService() and listens on socket; socket stays null when the
 * address is not a valid URI. The connection is closed when the service is destroyed.
 */
package com.tornerex.sign.json.online.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.tornerex.sign.json.online.module.SharedPreferencesModule
import com.tornerex.sign.json.online.network.BaseUrlManager
import com.tornerex.sign.json.online.utils.LogUtils
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException

class SocketIOService : Service() {

    inner class LocalBinder : Binder() {
        fun getService(): SocketIOService = this@SocketIOService
    }

    private val binder = LocalBinder()

    var socket: Socket? = null
        private set

    override fun onCreate() {
        super.onCreate()
        val serverUrl = BaseUrlManager(SharedPreferencesModule.provideSharedPreferences(applicationContext)).baseUrl
        try {
            socket = IO.socket(serverUrl).also { it.connect() }
        } catch (e: URISyntaxException) {
            LogUtils.e("SocketIOService", "Invalid server address $serverUrl: ${e.message}")
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        socket?.disconnect()
        socket?.off()
        socket = null
        super.onDestroy()
    }
}
