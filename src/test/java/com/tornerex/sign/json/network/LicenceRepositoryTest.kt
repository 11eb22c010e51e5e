/*
 * The licence check: AccountRepository.requestRegister, on the app's own server and on a server
 * address typed by the user, reaches the licence stand-in, which always refuses. The app reads the
 * refusal as an Error carrying the server's description, and the server read the request fields
 * that the registration screen encoded.
 */
package com.tornerex.sign.json.network

import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.NetworkUtils
import com.tornerex.sign.json.online.utils.ext.urlEncode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LicenceRepositoryTest : NetworkTest() {

    @Test
    fun registrationIsRefusedOnTheAppServerAndOnATypedServer() {
        val request = "deviceid=SN1,email=a@b.c,license=KEY-1,macaddress=02:00:00:00:00:01,display_name=Lobby_screen,version=2.4.0"
        val defaultUrl = NetworkUtils.getBaseUrlTornerex(NetworkUtils.readEnvironment(), false)

        val cloud = runBlocking { app.accountRepository.requestRegister(request.urlEncode(), true, defaultUrl) }
        val typed = runBlocking { app.accountRepository.requestRegister(request.urlEncode(), false, server.baseUrl()) }

        for (reply in listOf(cloud, typed)) {
            assertTrue((reply as TornerexResponse.Error).message.startsWith("Registration refused for device SN1"))
        }
        val fields = server.registrations().map { it["fields"] as Map<*, *> }
        assertEquals(listOf("a@b.c", "a@b.c"), fields.map { it["email"] })
        assertEquals("Lobby_screen", fields.first()["display_name"])
    }
}
