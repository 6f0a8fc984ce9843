/*
 * Discards both string arguments and returns Unit without touching any state.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

// No-op default callback.
internal object InitStringCallback : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = Unit
}
