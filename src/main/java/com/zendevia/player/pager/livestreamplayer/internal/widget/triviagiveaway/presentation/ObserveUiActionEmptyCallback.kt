package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

/**
 * Stateless no-op for places that need a zero-argument callback.
 */
internal object ObserveUiActionEmptyCallback : () -> Unit {

    override fun invoke() {
        // Do nothing, just a placeholder callback
    }
}
