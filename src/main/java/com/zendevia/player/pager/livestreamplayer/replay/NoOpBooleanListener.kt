/*
 * Boolean listener that ignores every value, for slots that require a callback.
 */
package com.zendevia.player.pager.livestreamplayer.replay

internal object NoOpBooleanListener : (Boolean) -> Unit {
    override fun invoke(visibilityState: Boolean) = Unit
}
