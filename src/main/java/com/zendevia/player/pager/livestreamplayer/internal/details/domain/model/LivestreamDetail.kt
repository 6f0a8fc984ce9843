/*
 * Holds one livestream's details: entities listed as disabled, interactions, optional products and
 * deals, a replay-chat flag, schedule and start times kept as strings, and video ids.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.domain.model

import com.zendevia.channelconn.deal.LivestreamProductDeal
import com.zendevia.channelconn.product.LivestreamProduct
import com.zendevia.common.Interaction

internal data class LivestreamDetail(
    val disabledEntities: List<LivestreamDetailEntity>,
    val interactions: List<Interaction>,
    val products: List<LivestreamProduct>?,
    val deals: List<LivestreamProductDeal>?,
    val chatInReplayEnabled: Boolean,
    val scheduledAt: String,
    val startedAt: String?,
    val videoId: String,
    val refVideoId: String?
)
