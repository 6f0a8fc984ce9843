/*
 * Discards the Boolean it is given and performs no action.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

// No-op default callback.
internal object VisibilityBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
