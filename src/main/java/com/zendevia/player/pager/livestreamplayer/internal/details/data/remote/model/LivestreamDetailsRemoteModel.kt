/*
 * Holds one livestream's details as Gson reads them from a JSON response, with each property bound
 * to its snake_case key through @SerializedName. The disabled entities and interactions lists use
 * the sibling remote models, and products and deals use the channelconn types.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.zendevia.channelconn.deal.LivestreamProductDeal
import com.zendevia.channelconn.product.LivestreamProduct
import com.google.gson.annotations.SerializedName

/**
 * Only products, deals, startedAt and refVideoId are declared nullable, so code reading this model
 * must handle them being null. The other properties, including scheduledAt and videoId, are typed
 * non-null.
 */
internal data class LivestreamDetailsRemoteModel(
    @SerializedName("disabled_entities")
    val disabledEntities: List<LivestreamDetailsDisabledEntityRemoteModel>,
    @SerializedName("interactions")
    val interactions: List<LivestreamDetailsInteractionRemoteModel>,
    @SerializedName("products")
    val products: List<LivestreamProduct>?,
    @SerializedName("deals")
    val deals: List<LivestreamProductDeal>?,
    @SerializedName("chat_in_replay_enabled")
    val chatInReplayEnabled: Boolean,
    @SerializedName("scheduled_at")
    val scheduledAt: String,
    @SerializedName("started_at")
    val startedAt: String?,
    @SerializedName("video_id")
    val videoId: String,
    @SerializedName("ref_video_id")
    val refVideoId: String?,
)
