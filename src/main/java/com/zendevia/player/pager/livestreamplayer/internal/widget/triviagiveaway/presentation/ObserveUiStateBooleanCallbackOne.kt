package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

internal object ObserveUiStateBooleanCallbackOne : (Boolean) -> Unit {

    override fun invoke(isItemLoop: Boolean) {
        // Do nothing, just a placeholder callback
    }
}
