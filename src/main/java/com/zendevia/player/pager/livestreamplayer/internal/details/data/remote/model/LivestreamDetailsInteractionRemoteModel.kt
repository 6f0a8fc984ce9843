/*
 * Gson-annotated shapes for the interaction kinds a livestream details payload can carry:
 * giveaway, poll, link, question and trivia giveaway, plus a field-less Unknown object. Each data
 * class maps JSON keys to properties through SerializedName. Renaming a Kotlin property therefore
 * keeps the wire key, but editing a key string breaks parsing of that field. Only Question derives
 * an extra value, a flag computed from its raw collect_email text.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so a when over the six subtypes can be exhaustive without an else branch.
 */
internal sealed interface LivestreamDetailsInteractionRemoteModel {

    data class Giveaway(
        @SerializedName("id")
        val id: String,
        @SerializedName("interaction_results")
        val winners: List<LivestreamDetailsGiveawayWinnerRemoteModel>,
        @SerializedName("prompt")
        val prompt: String,
        @SerializedName("giveaway_celebration_emoji")
        val giveawayCelebrationEmoji: String
    ) : LivestreamDetailsInteractionRemoteModel

    data class Poll(
        @SerializedName("id")
        val id: String,
        @SerializedName("options")
        val options: List<LivestreamDetailsPollOptionRemoteModel>,
        @SerializedName("prompt")
        val prompt: String,
        @SerializedName("tally")
        val tally: Map<String, Int>
    ) : LivestreamDetailsInteractionRemoteModel

    data class Link(
        @SerializedName("id")
        val id: String,
        @SerializedName("prompt")
        val prompt: String,
        @SerializedName("interactive_url")
        val url: String?
    ) : LivestreamDetailsInteractionRemoteModel

    data class Question(
        @SerializedName("id")
        val id: String,
        @SerializedName("prompt")
        val prompt: String,
        @SerializedName("collect_email")
        val collectEmail: String
    ) : LivestreamDetailsInteractionRemoteModel {

        /**
         * True only for an exact, case-sensitive match with "required"; for example "Required"
         * gives false.
         */
        val isEmailRequired
            get() = collectEmail == VALUE_INTERACTION_QUESTION_COLLECT_EMAIL_REQUIRED
    }

    data class Trivia_Giveaway(
        @SerializedName("id")
        val id: String,
        @SerializedName("prompt")
        val prompt: String,
        @SerializedName("description")
        val description: String?,
        @SerializedName("giveaway_celebration_emoji")
        val giveawayCelebrationEmoji: String,
        @SerializedName("terms_and_conditions_url")
        val termsAndConditions: String?,
        @SerializedName("giveaway_winners_count")
        val winnersCount: Int,
        @SerializedName("interaction_results")
        val winners: List<LivestreamDetailsGiveawayWinnerRemoteModel> = emptyList(),
        @SerializedName("option_sets")
        val questions: List<LivestreamDetailsTriviaGiveawayQuestionRemoteModel> = listOf()
    ) : LivestreamDetailsInteractionRemoteModel


    /**
     * Carries no payload at all, so code can only detect it by type.
     */
    object Unknown : LivestreamDetailsInteractionRemoteModel

    companion object {
        private const val VALUE_INTERACTION_QUESTION_COLLECT_EMAIL_REQUIRED = "required"
    }

}
