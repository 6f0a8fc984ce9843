/*
 * Contract exposing three streams: lists of giveaways, single giveaways one at a time, and
 * highlight events.
 */
package com.zendevia.channelconn.triviagiveaway

import kotlinx.coroutines.flow.Flow

interface LivestreamTriviaGiveawayDataSource {
    val initialTriviaGiveawaysFlow: Flow<List<LivestreamTriviaGiveaway>>
    val newTriviaGiveawayFlow: Flow<LivestreamTriviaGiveaway>
    val triviaGiveawayHighlightEventFlow: Flow<LivestreamTriviaGiveawayHighlightEvent>
}
