/*
 * The media list call (MediaRepository, as the app's Hilt component builds it for ScheduleViewModel)
 * against the stub server: each media record of a layout names the file the server serves and the
 * MD5 of that file.
 */
package com.tornerex.sign.json.network

import com.tornerex.sign.json.online.network.TornerexResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MediaRepositoryTest : NetworkTest() {

    @Test
    fun mediaOfALayoutCarryTheFilesChecksumAndDownloadUrl() {
        val reply = runBlocking { component.mediaRepository().requestMedia(part("5")) }

        val media = (reply as TornerexResponse.Success).data.single()
        assertEquals(listOf("1", "1.png", "5"), listOf(media.mediaid, media.mediaFileName, media.layoutId))
        assertEquals(md5("media/1.png"), media.checksum)
        assertEquals(server.baseUrl() + "files/1.png", media.url)
    }
}
