/*
 * WebSocketClientThread, the first commit's slave that drives a VideoView from a master's
 * WebSocket commands (no current class does), here against the first commit's master,
 * MyWebSocketServer: on connecting the video restarts from the start, then follows stop and play.
 */
package com.tornerex.sign.json.legacy

import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.sign.json.helper.MyWebSocketServer
import com.tornerex.sign.json.helper.WebSocketClientThread
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.net.ServerSocket
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

class WebSocketClientThreadTest : AppTest() {

    @Test
    fun slaveVideoRestartsOnConnectingThenFollowsTheMastersStopAndPlay() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val video = VideoView(host).apply { seekTo(5000) }
        val state = { shadowOf(video).currentVideoState }
        val port = ServerSocket(0).use { it.localPort }
        val master = MyWebSocketServer(port).apply { start() }
        AppTestHooks.idleUntil(seconds = 15) { runCatching { Socket("127.0.0.1", port).close() }.isSuccess }
        val slave = WebSocketClientThread("ws://127.0.0.1:$port", video)
        Thread(slave).start()
        try {
            AppTestHooks.idleUntil(seconds = 15) { state() == ShadowVideoView.START }
            assertEquals(0, video.currentPosition)

            master.sendPlayMessage("stop")
            AppTestHooks.idleUntil(seconds = 15) { state() == ShadowVideoView.PAUSE }
            master.sendPlayMessage("play")
            AppTestHooks.idleUntil(seconds = 15) { state() == ShadowVideoView.START }
        } finally {
            slave.closeWebSocket()
            master.stop()
        }
    }
}
