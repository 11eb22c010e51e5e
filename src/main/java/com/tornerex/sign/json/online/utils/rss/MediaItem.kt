package com.tornerex.sign.json.online.utils.rss

/**
 * Representasi item yang diekstrak dari RSS feed.
 */
data class MediaItem(val guid: String?, val mediaUrl: String?)
