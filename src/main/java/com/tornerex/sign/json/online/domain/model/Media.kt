/*
 * One media file of a layout: where to download it (url), the name to store it under
 * (mediaFileName), its checksum for the integrity check, the layout it belongs to, and the CMS
 * library record fields. Lists of it are saved as the mapping JSON files that the player reads by
 * the keys mediaid, layoutId, file, mediaFileName and name, so the property names are the JSON
 * names. isRss marks an RSS feed item, which is stored under name instead of mediaFileName.
 */
package com.tornerex.sign.json.online.domain.model

data class Media(
    val apiRef: String? = null,
    val createddt: String = "",
    val duration: Int = 0,
    val editedmediaid: Int? = null,
    val expires: Int = 0,
    val filesize: Int = 0,
    val isedited: Int = 0,
    val md5: String = "",
    val mediaid: String = "",
    val modifieddt: String? = null,
    val modulesystemfile: Int = 0,
    val name: String = "",
    val originalfilename: String = "",
    val released: Int = 0,
    val retired: Int = 0,
    val storedas: String = "",
    val type: String = "",
    val url: String = "",
    val userid: Int = 0,
    val valid: Int = 0,
    val checksum: String = "",
    val file: String = "",
    val mediaFileName: String = "",
    val layoutId: String = "",
    val isRss: Boolean = false,
)
