/*
 * Outcomes of a giveaway submission: accepted for an id, already answered, or failed with an
 * optional cause.
 */
package com.zendevia.player.common.widget.triviagiveaway.data.model

sealed interface TriviaGiveawayInteractionResult {

    data class Success(val id: String) : TriviaGiveawayInteractionResult

    object AlreadyAnswered : TriviaGiveawayInteractionResult

    data class Failure(val throwable: Throwable?) : TriviaGiveawayInteractionResult
}
