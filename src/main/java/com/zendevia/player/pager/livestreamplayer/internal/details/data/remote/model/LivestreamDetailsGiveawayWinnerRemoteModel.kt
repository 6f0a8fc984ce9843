package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.google.gson.annotations.SerializedName

/** One result of a giveaway: the winner's name. */
internal data class LivestreamDetailsGiveawayWinnerRemoteModel(
    @SerializedName("name")
    val name: String
)
