/*
 * Converts a ScheduledResponse into the domain Scheduled model: each campaign result, layout and
 * display field passes through orNull, media records through toMedia and RSS payloads through
 * toRss. Missing lists become empty lists and a missing display becomes an empty DisplayLayout.
 */
package com.tornerex.sign.json.online.data.mapper

import com.tornerex.sign.json.online.data.response.ScheduledResponse
import com.tornerex.sign.json.online.domain.model.Scheduled
import com.tornerex.sign.json.online.utils.ext.orNull

/**
 * Absent lists never reach the domain model. A reply without a schedule key gets an empty
 * schedule, and one without display gets Scheduled.DisplayLayout() built from its own defaults, so
 * callers can iterate without null checks.
 */
fun ScheduledResponse.toScheduled(): Scheduled {
    return Scheduled(
        schedule = this.schedule?.map { it.toResult() } ?: emptyList(),
        display = this.display?.toDisplayLayout() ?: Scheduled.DisplayLayout()
    )
}

/**
 * mappingJson holds the same media records as layout media, so both go through toMedia. Each list
 * that is absent becomes empty rather than null.
 */
fun ScheduledResponse.ResultResponse.toResult(): Scheduled.Result {
    return Scheduled.Result(
        id = this.id.orNull(),
        title = this.title.orNull(),
        layouts = this.layouts?.map { it.toLayout() } ?: emptyList(),
        mappingJson = this.mappingJson?.map { it.toMedia() } ?: emptyList(),
        mappingRss = this.mappingRss?.map { it.toRss() } ?: emptyList()
    )
}

/**
 * datasetIds are plain strings and are copied as they stand, with no per-item conversion, so a
 * layout without the key gets an empty list.
 */
fun ScheduledResponse.LayoutScheduleResponse.toLayout(): Scheduled.Layout {
    return Scheduled.Layout(
        layout = this.layout.orNull(),
        lkID = this.lkID.orNull(),
        layoutID = this.layoutID.orNull(),
        media = this.media?.map { it.toMedia() } ?: emptyList(),
        datasetIds = this.datasetIds ?: emptyList()
    )
}

/**
 * Every scalar setting passes through orNull. The three lists follow the same null-to-empty rule
 * as the other mappers, with dataSetId copied unchanged.
 */
fun ScheduledResponse.DisplayLayoutResponse.toDisplayLayout(): Scheduled.DisplayLayout {
    return Scheduled.DisplayLayout(
        display = this.display.orNull(),
        displayId = this.displayId.orNull(),
        defaultLayoutId = this.defaultLayoutId.orNull(),
        layoutModifiedDt = this.layoutModifiedDt.orNull(),
        popEnabled = this.popEnabled.orNull(),
        autoRestart = this.autoRestart.orNull(),
        startDelay = this.startDelay.orNull(),
        startOnBoot = this.startOnBoot.orNull(),
        autoDeleteStorage = this.autoDeleteStorage.orNull(),
        screenShotRequested = this.screenShotRequested.orNull(),
        media = this.media?.map { it.toMedia() } ?: emptyList(),
        dataSetId = this.dataSetId ?: emptyList(),
        mappingRss = this.mappingRss?.map { it.toRss() } ?: emptyList()
    )
}
