/*
 * SocketServerThread, the first commit's plain-socket command receiver (no current class
 * has one): it reads each client's UTF command message on port 9001, hands the command to its
 * listener on the host's main thread (an empty command when the message is no JSON) and replies
 * with a running count.
 */
package com.tornerex.sign.json.legacy

import androidx.appcompat.app.AppCompatActivity
import com.tornerex.sign.json.helper.GlobalText
import com.tornerex.sign.json.helper.SocketServerThread
import com.tornerex.sign.json.testing.AppTest
import com.tornerex.sign.json.testing.AppTestHooks
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class SocketServerThreadTest : AppTest() {

    @Test
    fun handsEachClientsCommandToTheListenerAndRepliesWithACount() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val commands = mutableListOf<String>()
        val receiver = SocketServerThread(host)
        receiver.setListener { commands.add(it) }
        receiver.start()
        try {
            assertEquals("Sukses...#1", send("""{"BRAND": "TCL", "IP_TARGET": "192.168.5.20", "COMMAND": "restart"}"""))
            assertEquals("Sukses...#2", send("restart"))
            AppTestHooks.idleUntil(seconds = 15) { commands.size == 2 }
            assertEquals(listOf("restart", ""), commands)
        } finally {
            receiver.closeSocket()
        }
    }

    private fun send(message: String): String {
        var socket: Socket? = null
        AppTestHooks.idleUntil(seconds = 15) { socket = runCatching { Socket("127.0.0.1", GlobalText.PORT) }.getOrNull(); socket != null }
        return socket!!.use {
            DataOutputStream(it.getOutputStream()).writeUTF(message)
            DataInputStream(it.getInputStream()).readUTF()
        }
    }
}
