package com.zendevia.ads.player.fwai.internal

import com.zendevia.player.common.Playable

/** What the FWAI ad page's player is told to do, sent by [FwaiViewModel] to its fragment. */
internal sealed interface FwaiEvent {
    data class Prepare(
        val playable: Playable,
        val playWhenReady: Boolean = false
    ) : FwaiEvent

    object Play : FwaiEvent
    object Pause : FwaiEvent
    object Resume : FwaiEvent
    class Replay : FwaiEvent
    data class VisibilityChanged(val visible: Boolean) : FwaiEvent
}
