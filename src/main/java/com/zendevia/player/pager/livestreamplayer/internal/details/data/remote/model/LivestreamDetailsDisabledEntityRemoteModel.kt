package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.google.gson.annotations.SerializedName

/** An entity (product, interaction...) the livestream's details list as disabled. */
internal data class LivestreamDetailsDisabledEntityRemoteModel(
    @SerializedName("entity_id")
    val entityId: String,
    @SerializedName("entity_type")
    val entityType: String
)
