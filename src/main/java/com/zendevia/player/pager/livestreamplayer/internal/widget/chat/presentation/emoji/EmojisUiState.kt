/*
 * Holds whether the emojis view is visible; hidden by default.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

internal data class EmojisUiState(val isVisible: Boolean = false)
