/*
 * Holds immutable poll display state; its defaults describe a hidden, untallied poll with no
 * options and a total of zero.
 */
package com.zendevia.player.common.widget.poll.presentation

internal data class PollUiState(
    val id: String = "",
    val isVisible: Boolean = false,
    val isTally: Boolean = false,
    val prompt: String? = null,
    val options: List<PollOptionUiState> = emptyList(),
    val total: Int = 0,
    val isCollapsed: Boolean = false,
)
