/*
 * Gson model for one poll option, carrying just its "text" string.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.google.gson.annotations.SerializedName

internal data class LivestreamDetailsPollOptionRemoteModel(
    @SerializedName("text")
    val text: String
)
