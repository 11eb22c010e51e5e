/*
 * The proof-of-play upload (POPRepository) against the stub server, with the parts that
 * DataTransferPOPWorker builds: a queued row is stored and its id comes back marked as sent; an
 * empty queue (the worker then sends empty parts) comes back as the server's refusal.
 */
package com.tornerex.sign.json.network

import com.tornerex.sign.json.online.domain.model.PopModel
import com.tornerex.sign.json.online.network.TornerexResponse
import com.tornerex.sign.json.online.utils.MultiPartUtils
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Test

class ProofOfPlayRepositoryTest : NetworkTest() {

    private fun upload(id: Int?, data: String?) = runBlocking {
        app.popRepository.requestPOP(hashMapOf<String, RequestBody>(
            "id" to MultiPartUtils.createPartFromInt(id),
            "hardwareKey" to part("HK1"),
            "data" to part(data),
            "timeStamp" to part("2026-03-01 10:00:00"),
            "status" to MultiPartUtils.createPartFromBoolean(false),
        ))
    }

    @Test
    fun queuedPlaysAreStoredAndTheRowComesBackSent() {
        val plays = """[{"statID": 1, "type": "media", "scheduleId": 0, "displayId": 7, "layoutId": 5, "mediaId": 1,
            "start": "2026-03-01 09:59:50", "end": "2026-03-01 10:00:00", "tag": "", "widgetId": 51}]"""

        val reply = upload(4, plays)

        assertEquals(PopModel(id = 4, status = true), (reply as TornerexResponse.Success).data)
        val play = server.plays().single()
        assertEquals(listOf(5L, 1L, "2026-03-01 09:59:50"), listOf(play["layoutId"], play["mediaId"], play["start"]))
        assertEquals("HK1", server.popUploads().single()["hardwareKey"])
    }

    @Test
    fun emptyQueueIsRefused() {
        assertEquals("Nothing to store: id or data is empty", (upload(null, null) as TornerexResponse.Error).message)
    }
}
