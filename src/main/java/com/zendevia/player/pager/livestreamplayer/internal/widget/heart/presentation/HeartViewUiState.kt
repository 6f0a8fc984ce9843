/*
 * Tracks whether the heart total is shown and its value.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation

internal data class HeartViewUiState(
    val enabledHeartCount: Boolean = false,
    val totalHeartCount: Int = 0,
)
