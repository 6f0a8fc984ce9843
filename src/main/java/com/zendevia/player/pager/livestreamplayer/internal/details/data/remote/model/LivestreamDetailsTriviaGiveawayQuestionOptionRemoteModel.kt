/*
 * Holds one answer option of a trivia giveaway question, deserialized by Gson.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * isCorrect marks whether this option is a right answer. confetti is nullable and may be absent.
 */
internal data class LivestreamDetailsTriviaGiveawayQuestionOptionRemoteModel(
    @SerializedName("text")
    val text: String,
    @SerializedName("confetti")
    val confetti: String?,
    @SerializedName("is_correct")
    val isCorrect: Boolean,
)
