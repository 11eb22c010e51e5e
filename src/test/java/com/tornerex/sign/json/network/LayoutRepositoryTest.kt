/*
 * Layout calls against the stub server: the layout XML (LayoutRepository) and the layout's media
 * mapping and dataset rows (LayoutMappingRepository), each as the content folder holds them, and a
 * layout the server does not have ending as the app's HTTP error.
 */
package com.tornerex.sign.json.network

import com.tornerex.sign.json.online.network.TornerexResponse
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.w3c.dom.Element
import org.xml.sax.InputSource

class LayoutRepositoryTest : NetworkTest() {

    @Test
    fun layoutXmlIsTheContentFoldersLayout() {
        val xml = (runBlocking { app.layoutRepository.requestLayoutXml(part("5")) } as TornerexResponse.Success).data

        val regions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(InputSource(StringReader(xml))).getElementsByTagName("region")
        // The player reads every child of a region as a media element.
        val media = (0 until regions.length).flatMap { r ->
            regions.item(r).childNodes.let { nodes -> (0 until nodes.length).map { nodes.item(it) as Element } }
        }
        assertEquals(listOf("51", "52", "53"), media.map { it.getAttribute("id") })
        assertEquals("1", media[0].getAttribute("fileId"))
        assertTrue(media[1].textContent.contains("Welcome to the lobby"))
    }

    @Test
    fun mappingListsTheLayoutsFilesWithTheirChecksums() {
        val mapping = runBlocking { app.layoutMappingRepository.requestLayoutMapping(part("12")) }

        val byId = (mapping as TornerexResponse.Success).data.associateBy { it.mediaid }
        assertEquals(setOf("2", "3"), byId.keys)
        assertEquals(md5("media/3.png"), byId.getValue("3").checksum)
        assertEquals("12", byId.getValue("2").layoutId)
    }

    @Test
    fun datasetRowsComeBackAsTheJsonArrayThePlayerReads() {
        val reply = runBlocking { app.layoutMappingRepository.requestDataset(part("\"3\""), part("dataSet")) }

        val set = JSONArray((reply as TornerexResponse.Success).data.toString()).getJSONObject(0)
        assertEquals("3", set.getString("dataSetId"))
        assertEquals("Photo", set.getJSONArray("columns").getJSONObject(2).getString("heading"))
        assertEquals("Bima", set.getJSONArray("data").getJSONObject(1).getString("Name"))
    }

    @Test
    fun missingLayoutIsTheHttpError() {
        val reply = runBlocking { app.layoutRepository.requestLayoutXml(part("99")) }

        assertEquals("We're sorry, there is something wrong. Please try again!Code 404", (reply as TornerexResponse.Error).message)
    }
}
