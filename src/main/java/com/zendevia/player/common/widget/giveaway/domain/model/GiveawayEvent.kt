package com.zendevia.player.common.widget.giveaway.domain.model

import com.zendevia.common.Interaction

/** What the giveaway widget shows: a reset to [Reset.giveaway] (none when null), or a giveaway's step. */
internal sealed interface GiveawayEvent {
    data class Reset(val giveaway: Giveaway?) : GiveawayEvent

    sealed interface Giveaway : GiveawayEvent {
        val giveaway: Interaction.Giveaway

        data class Launched(override val giveaway: Interaction.Giveaway) : Giveaway
        data class Answered(override val giveaway: Interaction.Giveaway) : Giveaway
        data class Pinned(override val giveaway: Interaction.Giveaway) : Giveaway
        data class UnPinned(override val giveaway: Interaction.Giveaway) : Giveaway
    }
}
