package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.poll.domain.model.PollEvent

/** What the live page shows of the stream's poll: nothing, the open poll, or its result once it ended. */
internal sealed interface LiveUiPollState {
    object Hide : LiveUiPollState
    data class Show(val poll: Interaction.Poll) : LiveUiPollState {
        val pollId: String get() = poll.id
    }
    data class Result(val poll: Interaction.Poll) : LiveUiPollState {
        val pollId: String get() = poll.id
    }
}

internal fun PollEvent.toLiveUiPollState(): LiveUiPollState = when (this) {
    is PollEvent.Poll.Launched -> LiveUiPollState.Show(poll)
    is PollEvent.Poll.Ended -> LiveUiPollState.Result(poll)
    is PollEvent.Reset -> launchedPoll?.toLiveUiPollState() ?: LiveUiPollState.Hide
}
