/*
 * Domain model of the schedule poll reply. schedule holds the campaign results (each with its
 * layouts, the campaign media list and RSS payloads); display holds the display's settings and its
 * default layout, with that layout's media, dataset ids and RSS payloads. All fields have defaults,
 * so Gson (the results are stored in preferences and hashed as JSON) fills what a stored copy
 * lacks, and data-class equality lets list adapters compare entries.
 */
package com.tornerex.sign.json.online.domain.model

data class Scheduled(
    val schedule: List<Result> = emptyList(),
    val display: DisplayLayout = DisplayLayout(),
) {
    data class Result(
        val id: Int = 0,
        val title: String = "",
        val layouts: List<Layout> = emptyList(),
        val mappingJson: List<Media> = emptyList(),
        val mappingRss: List<RssModel> = emptyList(),
    )

    data class Layout(
        val layout: String = "",
        val lkID: Int = 0,
        val layoutID: Int = 0,
        val media: List<Media> = emptyList(),
        val datasetIds: List<String> = emptyList(),
    )

    data class DisplayLayout(
        val display: String = "",
        val displayId: Int = 0,
        val defaultLayoutId: Int = 0,
        val layoutModifiedDt: String = "",
        val popEnabled: Int = 0,
        val autoRestart: Int = 0,
        val startDelay: Int = 0,
        val startOnBoot: Int = 0,
        val autoDeleteStorage: Int = 0,
        val screenShotRequested: Int = 0,
        val media: List<Media> = emptyList(),
        val dataSetId: List<String> = emptyList(),
        val mappingRss: List<RssModel> = emptyList(),
    )
}
