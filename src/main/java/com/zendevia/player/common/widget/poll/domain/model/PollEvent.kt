package com.zendevia.player.common.widget.poll.domain.model

import com.zendevia.common.Interaction

/** What the poll widget shows: a reset to [Reset.launchedPoll] (none when null), or a launched or ended poll. */
internal sealed interface PollEvent {
    data class Reset(val launchedPoll: Poll?) : PollEvent

    sealed interface Poll : PollEvent {
        val poll: Interaction.Poll

        data class Launched(override val poll: Interaction.Poll) : Poll
        data class Ended(override val poll: Interaction.Poll) : Poll
    }
}
