/*
 * String listener that ignores every message, for slots that require a callback.
 */
package com.zendevia.player.pager.livestreamplayer.replay

internal object NoOpStringListener : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
