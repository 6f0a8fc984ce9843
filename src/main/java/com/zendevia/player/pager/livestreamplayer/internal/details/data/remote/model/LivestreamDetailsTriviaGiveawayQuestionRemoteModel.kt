/*
 * Holds one trivia giveaway question, deserialized by Gson from its JSON keys.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null. options and prompt may be null, so code reading a question must check them
 * before use.
 */
internal data class LivestreamDetailsTriviaGiveawayQuestionRemoteModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("options")
    val options: List<LivestreamDetailsTriviaGiveawayQuestionOptionRemoteModel>?,
    @SerializedName("prompt")
    val prompt: String?,
)
