package com.zendevia.channelconn.giveaway

import kotlinx.coroutines.flow.Flow

/** The giveaways of a livestream's channel: those it opened with, new ones, highlights and entries. */
interface LivestreamGiveawayDataSource {
    val newGiveawayFlow: Flow<LivestreamGiveaway>
    val initialGiveawaysFlow: Flow<List<LivestreamGiveaway>>
    val giveawayHighlightEventFlow: Flow<LivestreamGiveawayHighlightEvent>

    suspend fun giveawayInteract(entityId: String, interactionId: String, interactionText: String): LivestreamGiveawayInteractResult
}
