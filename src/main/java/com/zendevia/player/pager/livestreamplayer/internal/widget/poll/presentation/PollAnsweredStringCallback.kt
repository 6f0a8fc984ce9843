/*
 * Ignores both string arguments, so invoking it has no effect and returns Unit.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

// No-op default callback.
internal object PollAnsweredStringCallback : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = Unit
}
