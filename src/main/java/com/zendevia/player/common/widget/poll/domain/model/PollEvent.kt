package com.zendevia.player.common.widget.poll.domain.model

import com.zendevia.common.Interaction

/** What the poll widget shows: a reset to [Reset.poll] (none when null), or a launched poll. */
internal sealed interface PollEvent {
    data class Reset(val poll: Poll?) : PollEvent

    sealed interface Poll : PollEvent {
        data class Launched(val poll: Interaction.Poll) : Poll
    }
}
