/*
 * Accepts a Boolean and discards it, touching no state.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

// No-op default callback.
internal object InitBooleanCallback2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
