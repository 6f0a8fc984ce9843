/*
 * Ignores the Boolean it receives and returns Unit with no effect.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

// No-op default callback.
internal object InitBooleanCallback1 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
