package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

/**
 * Shared no-op callback; the Boolean argument is always ignored.
 */
internal object TriviaGiveawayViewInitBooleanCallbackTwo : (Boolean) -> Unit {

    override fun invoke(isItemLoop: Boolean) {
        // Do nothing, just a placeholder callback
    }
}
