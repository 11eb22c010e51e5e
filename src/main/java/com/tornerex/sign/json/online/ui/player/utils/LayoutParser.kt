/*
 * Reads a signage layout given as an XML string. parseXML builds a DOM, and the layout element's
 * background attributes are read; when a background image is set, its size goes to displayBG. Each
 * region's child nodes are then turned into AdElement records, keeping only image and video types,
 * and one list a region is returned. Null or empty input returns no lists after a log entry. A
 * parse failure gives a null document, so every later lookup yields null and nothing is collected.
 */
package com.tornerex.sign.json.online.ui.player.utils

import android.content.Context
import android.util.Log
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.xml.sax.InputSource

class LayoutParser(val context: Context) {

    fun parseLayoutFromLocalStorage(xmlString: String?): List<List<AdElement>> {
        val regionElements = mutableListOf<List<AdElement>>()
        if (xmlString.isNullOrEmpty()) {
            Log.e("LayoutParser", "layout.xml not found in localStorage")
            return regionElements
        }

        // Strips each XML declaration, matched non-greedily. For example, '<?xml
        // version="1.0"?><layout/>' becomes '<layout/>'.
        val sanitizedXML = xmlString.replace(Regex("<\\?xml.*?\\?>"), "")
        val document = parseXML(sanitizedXML)

        // Only the first layout element is used; when there is none, both attribute reads below
        // give null.
        val layoutElement = document?.getElementsByTagName("layout")?.item(0)
        val backgroundColor = layoutElement?.attributes?.getNamedItem("bgcolor")?.nodeValue
        val backgroundImage = layoutElement?.attributes?.getNamedItem("background")?.nodeValue

        if (backgroundImage != null) {
            Log.d("CheckValuePlayer", "Background Image: $backgroundImage")
            // Width and height must be whole numbers, because toInt throws on anything else; the
            // background always starts at 0,0.
            val width = layoutElement!!.attributes.getNamedItem("width").nodeValue.toInt()
            val height = layoutElement.attributes.getNamedItem("height").nodeValue.toInt()
            val x = 0
            val y = 0
            displayBG(x, y, width, height)
        } else {
            Log.d("CheckValuePlayer", "Background Image Tidak Ada")
        }

        // getElementsByTagName searches the whole document in order, so nested region elements are
        // matched too.
        val regions = document?.getElementsByTagName("region")
        regions?.let {
            for (i in 0 until it.length) {
                val region = it.item(i)
                val mediaElements = region.childNodes
                // A new list for each region keeps the entries grouped by the region they came
                // from.
                val adElements = mutableListOf<AdElement>()

                for (j in 0 until mediaElements.length) {
                    val mediaNode = mediaElements.item(j)
                    // The whitespace text between media elements has no attributes; only elements
                    // are media.
                    if (mediaNode.nodeType != Node.ELEMENT_NODE) continue
                    val duration = mediaNode.attributes.getNamedItem("duration")?.nodeValue ?: continue
                    // Only the exact value "1" turns useDuration on; any other value gives false.
                    val useDuration = mediaNode.attributes.getNamedItem("useDuration")?.nodeValue == "1"
                    val type = mediaNode.attributes.getNamedItem("type")?.nodeValue ?: continue

                    when (type) {
                        "image", "video" -> {
                            // The media URI is the node's text, without surrounding whitespace.
                            val uri = mediaNode.textContent.trim()
                            Log.d("CheckValuePlayer", "Media URL: $uri")

                            // Tambahkan elemen media ke list adElements
                            adElements.add(
                                AdElement(
                                    type = type,
                                    uri = uri,
                                    duration = duration.toInt(),
                                    useDuration = useDuration
                                )
                            )
                        }
                        else -> {
                            Log.d("CheckValuePlayer", "Non-image or video media type")
                        }
                    }
                }
                regionElements.add(adElements)
            }
        }
        return regionElements
    }


    fun displayBG(x: Int, y: Int, width: Int, height: Int) {

    }

    /**
     * Returns the parsed DOM, or null after logging any exception, so callers only need a null
     * check.
     */
    fun parseXML(xml: String): Document? {
        return try {
            val factory = DocumentBuilderFactory.newInstance()
            // Block DOCTYPE declarations and entity expansion where the parser supports it
            runCatching { factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
            // Leaves entity references unexpanded instead of replacing them with their text.
            factory.isExpandEntityReferences = false
            val builder = factory.newDocumentBuilder()
            val inputSource = InputSource(StringReader(xml))

            builder.parse(inputSource)
        } catch (e: Exception) {
            Log.e("CheckValuePlayer", "Error parsing XML", e)
            null
        }
    }
}
