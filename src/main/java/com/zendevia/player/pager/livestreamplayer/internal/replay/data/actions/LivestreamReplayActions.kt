package com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions

/** One page of a replay's actions; [nextPage] is the `since` of the next page, null on the last. */
internal data class LivestreamReplayActions(
    val actions: List<LivestreamReplayAction>,
    val nextPage: Double?
)

internal sealed interface LivestreamReplayActionsApiResult {
    data class Success(val actions: LivestreamReplayActions) : LivestreamReplayActionsApiResult
    data class Failed(val throwable: Throwable?) : LivestreamReplayActionsApiResult
}
