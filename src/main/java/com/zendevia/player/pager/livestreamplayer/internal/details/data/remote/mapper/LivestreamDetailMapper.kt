/*
 * Turns the remote livestream details model into the domain LivestreamDetail. Timestamps, video
 * ids, the replay chat flag, products and deals are passed across unchanged, and disabled entities
 * are converted one to one. Each interaction is mapped by its subtype into the shared Interaction
 * type, and interactions of Unknown type are dropped, so the domain list can be shorter than the
 * remote one. Plain giveaways get no terms and conditions, while trivia giveaways carry theirs.
 * Poll vote counts come from a tally map keyed by option text, with a reserved "total" key for the
 * overall count.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.mapper

import com.zendevia.common.Interaction
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsDisabledEntityRemoteModel
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsInteractionRemoteModel
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsPollOptionRemoteModel
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsRemoteModel
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetail
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailEntity

/**
 * Holds no state, so one instance can map any number of models.
 */
internal class LivestreamDetailMapper {

    /**
     * Only the disabled entities and interactions are converted; products and deals are handed
     * over as received, without mapping.
     */
    fun map(
        remote: LivestreamDetailsRemoteModel
    ): LivestreamDetail =
        LivestreamDetail(
            disabledEntities = remote.disabledEntities.map { it.toLivestreamDetailEntity() },
            interactions = remote.interactions.mapNotNull { it.toInteraction() },
            products = remote.products,
            deals = remote.deals,
            chatInReplayEnabled = remote.chatInReplayEnabled,
            startedAt = remote.startedAt,
            scheduledAt = remote.scheduledAt,
            videoId = remote.videoId,
            refVideoId = remote.refVideoId
        )

    /**
     * Copies id and type field by field with no filtering, so every remote disabled entity has a
     * domain counterpart.
     */
    private fun LivestreamDetailsDisabledEntityRemoteModel.toLivestreamDetailEntity(): LivestreamDetailEntity =
        LivestreamDetailEntity(
            entityId = entityId,
            entityType = entityType
        )

    /**
     * Winners keep only their names.
     */
    private fun LivestreamDetailsInteractionRemoteModel.toInteraction(): Interaction? =
        when (this) {
            is LivestreamDetailsInteractionRemoteModel.Question ->
                Interaction.Question(
                    id = id,
                    prompt = prompt,
                    isEmailRequired = isEmailRequired
                )
            is LivestreamDetailsInteractionRemoteModel.Poll ->
                Interaction.Poll(
                    id = id,
                    prompt = prompt,
                    options = options.map { it.toPollOption(tally) },
                    total = tally[INTERACTION_POLL_OPTION_TOTAL]?.toInt() ?: 0
                )
            is LivestreamDetailsInteractionRemoteModel.Giveaway ->
                Interaction.Giveaway(
                    id = id,
                    prompt = prompt,
                    giveawayCelebrationEmoji = giveawayCelebrationEmoji,
                    winners = winners.map { it.name },
                    termsAndConditions = null
                )
            is LivestreamDetailsInteractionRemoteModel.Link ->
                Interaction.Link(
                    id = id,
                    prompt = prompt,
                    url = url
                )
            is LivestreamDetailsInteractionRemoteModel.Trivia_Giveaway ->
                Interaction.TriviaGiveaway(
                    id = id,
                    prompt = prompt,
                    giveawayCelebrationEmoji = giveawayCelebrationEmoji,
                    winners = winners.map { it.name },
                    termsAndConditions = termsAndConditions,
                    winnersCount = winnersCount,
                    questions = questions.map {
                        // A null prompt becomes "", and null options become an empty list.
                        Interaction.TriviaGiveaway.TriviaGiveawayQuestion(
                            id = it.id,
                            prompt = it.prompt ?: "",
                            options = it.options?.map { option ->
                                Interaction.TriviaGiveaway.TriviaGiveawayQuestionOption(
                                    text = option.text,
                                    confetti = option.confetti,
                                    isCorrect = option.isCorrect
                                )
                            } ?: emptyList(),
                        )
                    }
                )
            // This is the only branch that returns null, which is what lets the caller's
            // mapNotNull leave Unknown interactions out of the domain list.
            LivestreamDetailsInteractionRemoteModel.Unknown -> null
        }

    /**
     * Options are keyed by their text, also used for the tally lookup, so options with
     * equal text share one count. An option missing from the tally gets 0 votes. For example,
     * tally {"Yes": 3, "No": 1, "total": 4} gives Yes 3, No 1 and total 4.
     */
    private fun LivestreamDetailsPollOptionRemoteModel.toPollOption(
        tally: Map<String, Int>
    ): Interaction.Poll.PollOption =
        Interaction.Poll.PollOption(
            text = text,
            tally = tally[text] ?: 0
        )

    companion object {
        // Tally key for the poll's overall count; when it is absent the total becomes 0. An option
        // whose text is exactly "total" reads its count from this same key.
        private const val INTERACTION_POLL_OPTION_TOTAL = "total"
    }
}
