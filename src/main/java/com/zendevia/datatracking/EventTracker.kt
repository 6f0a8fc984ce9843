package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.player.common.Playable

/** Sends tracking events: builds their requests, enriches and sends them. */
interface EventTracker {
    fun track(event: TrackingEvent)
}

/** The VAST tracking pixels of one play of a playable, fetched from the backend. */
interface EventTrackingRepository {
    suspend fun getConfigModels(playable: Playable, playId: String): VastModel?
}

/** How a feed shows its items, reported with every pixel. */
enum class Presentation(val key: String) {
    GRID("grid"),
    HORIZONTAL("carousel"),
    VERTICAL("vertical"),
    STORY_BLOCK("story_block"),
    PLAYER("player"),
}
