/*
 * Models the events a trivia giveaway stream can emit: five giveaway variants that each carry the
 * full giveaway, plus a reset.
 */
package com.zendevia.player.common.widget.triviagiveaway.domain.model

import com.zendevia.common.Interaction

sealed interface TriviaGiveawayEvent {

    /**
     * Every variant overrides giveaway, so code can read it without matching the specific case.
     */
    sealed interface TriviaGiveaway : TriviaGiveawayEvent {
        val giveaway: Interaction.TriviaGiveaway

        data class Wined(
            override val giveaway: Interaction.TriviaGiveaway
        ) : TriviaGiveaway

        data class RevealAnswered(
            override val giveaway: Interaction.TriviaGiveaway
        ) : TriviaGiveaway

        data class Ended(
            override val giveaway: Interaction.TriviaGiveaway
        ) : TriviaGiveaway

        data class Launched(
            override val giveaway: Interaction.TriviaGiveaway
        ) : TriviaGiveaway

        data class Answered(
            override val giveaway: Interaction.TriviaGiveaway
        ) : TriviaGiveaway
    }

    /**
     * The reset holds an optional pinned giveaway, which may be null when nothing is pinned.
     */
    data class Reset(
        val pinnedGiveaway: TriviaGiveaway?
    ) : TriviaGiveawayEvent
}
