/*
 * Player sync over WebSocket: a master and a slave MainActivity of one app on this machine, behind the
 * registered and set-up state, with sync preferences as setup stores them. The players share one
 * preferences file, so the slave's are written once the master has read its own and its client is
 * open. The master's server keeps one connection per host address, so on one machine it relays to the
 * player that joined last: the slave, which joins after the master's own client.
 */
package com.tornerex.sign.json.sync

import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.utils.KEY_IS_CAMPAIGN_LAYOUT
import com.tornerex.sign.json.online.utils.KEY_IS_DEFAULT_LAYOUT
import com.tornerex.sign.json.player.activity.MainActivity
import com.tornerex.sign.json.testing.AppTest
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.java_websocket.client.WebSocketClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class PlayerSyncTest : AppTest() {
    private lateinit var prefs: TornerexSignPreferences
    private val players = mutableListOf<ActivityController<MainActivity>>()
    private val loopback: String = InetAddress.getLoopbackAddress().hostAddress!!
    private val port = ServerSocket(0).use { it.localPort }
    private val downloads get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    @Before
    fun registeredSyncPlayer() {
        prefs = seedRegistered()
        prefs.setup = true
        prefs.campaignOrDefault = KEY_IS_DEFAULT_LAYOUT
        prefs.syncOrSingle = true
        prefs.ipAddress = loopback
        prefs.playerPort = port.toString()
        // The master: setup stores its total of players and no player number.
        prefs.master = true
        prefs.slave = false
        prefs.totalPlayer = "2"
    }

    @Test
    fun slaveFollowsTheMastersPagesAndPlaysOnItsOwnWhenTheMasterLeaves() {
        layout("Tornerex", listOf(2, 1, 3))
        // What the master's client gets on its running-text channel, listened to before it connects.
        val totals = CopyOnWriteArrayList<String>()
        val master = player { it.syncClient.setRunningTextSocketClientListener { message, _, _ -> totals += message } }
        await { totals.contains("player_total2") }

        idleFor(1500)
        becomeSlave()
        val slave = player()
        await { joined(master, slave.syncClient.mWebSocketClient) }

        // The master turns to page 1 at 2 s and to page 2 at 3 s; the slave's own turn would come at 3.5 s.
        idleFor(500)
        await { page(slave) == 1 }
        idleFor(1000)
        await { page(slave) == 2 }
        idleFor(1000)
        assertEquals("the slave no longer turns its own pages", 2, page(slave))

        players.first().pause().stop().destroy()
        await(clockStep = 200) { page(slave) == 1 }
    }

    @Test
    fun slaveShowsTheLayoutTheMasterSwitchesTo() {
        val slave = campaignSlave(joinsAfter = 1000, 21 to listOf(3), 22 to listOf(3))

        // The master switches at 3 s and sends "Layout_2"; the slave's own switch would come at 4 s.
        idleFor(2000)
        await { slave.currentLayoutIndex == 1 }
        assertEquals(22, slave.currentLayoutId)
    }

    @Test
    fun slaveFollowsTheMastersPagesInACampaign() {
        val slave = campaignSlave(joinsAfter = 1500, 21 to listOf(2, 1, 3))

        // The master turns to page 1 at 2 s; the slave's own turn would come at 3.5 s.
        idleFor(500)
        await { page(slave) == 1 }
    }

    @Test
    fun slaveWithoutAMasterLogsTheErrorAndPlaysOnItsOwn() {
        layout("Tornerex", listOf(2, 2))
        becomeSlave()
        val slave = player()

        await { slave.errorLogViewModel.logs.value.orEmpty().any { it.errLog.startsWith("MyWebSocketClient : onError -> ") } }
        await(clockStep = 200) { page(slave) == 1 }
    }

    /** A master playing a campaign of the given layouts (id to play times), and the slave that joins it [joinsAfter] ms later. */
    private fun campaignSlave(joinsAfter: Long, vararg layouts: Pair<Int, List<Int>>): MainActivity {
        prefs.campaignOrDefault = KEY_IS_CAMPAIGN_LAYOUT
        prefs.online = true // campaigns come from the server
        layouts.forEach { (id, seconds) -> layout(MainActivity.FOLDER_CAMPAIGN + id, seconds) }
        File(downloads, MainActivity.FILE_MULTIPLE_MAPPING)
            .writeText(layouts.joinToString(",", "[", "]") { """{"layoutID": ${it.first}, "layout": "L${it.first}", "lkID": 1}""" })
        val master = player()
        await { master.campaignClient.mWebSocketClient?.isOpen == true }

        idleFor(joinsAfter)
        becomeSlave()
        val slave = player()
        await { joined(master, slave.campaignClient.mWebSocketClient) }
        return slave
    }

    private fun becomeSlave() {
        prefs.master = false
        prefs.slave = true
        prefs.totalPlayer = ""
        prefs.playerIndex = "2"
    }

    /** The master's server has taken in the client (it may open before the server has it). */
    private fun joined(master: MainActivity, client: WebSocketClient?) = client?.isOpen == true &&
        master.syncServer.hashSet.values.any { it.remoteSocketAddress.port == client.localSocketAddress.port }

    /** A MainActivity started as the system starts it; [beforeStart] runs once it is created. */
    private fun player(beforeStart: (MainActivity) -> Unit = {}): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        players += controller
        beforeStart(controller.get())
        return controller.start().postCreate(null).resume().visible().get()
    }

    @After
    fun closePlayers() = players.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    /** A layout of one full-screen region holding text items of the given play times. */
    private fun layout(folder: String, seconds: List<Int>) {
        val media = seconds.withIndex().joinToString("") { (i, duration) ->
            """<media id="$i" type="text" render="native" duration="$duration" useDuration="1"><options><effect>none</effect>""" +
                """<speed>0</speed></options><raw><text><![CDATA[<p>Item $i</p>]]></text></raw></media>"""
        }
        File(downloads, folder).mkdirs()
        File(downloads, "$folder/layout.xml").writeText(
            """<layout width="1920" height="1080" bgcolor="#000000" background=""><region id="1" width="1920" """ +
                """height="1080" top="0" left="0">$media</region></layout>""",
        )
    }

    private fun page(player: MainActivity): Int {
        idleFor(0)
        return (player.multiplePlayLists[0].recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs what the sockets' threads hand to the main thread, moving the clock by [clockStep] each round, until [done]. */
    private fun await(clockStep: Long = 0, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idleFor(clockStep)
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
