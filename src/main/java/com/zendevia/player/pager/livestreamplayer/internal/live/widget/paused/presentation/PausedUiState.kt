/*
 * UI state for the paused widget: whether it is visible, false by default.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation

internal data class PausedUiState(
    val isPausedVisible: Boolean=false
)
