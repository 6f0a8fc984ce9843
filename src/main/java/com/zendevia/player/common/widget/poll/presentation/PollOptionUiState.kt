package com.zendevia.player.common.widget.poll.presentation

/** One option of the shown poll, with its vote count. */
internal data class PollOptionUiState(
    val text: String,
    val isSelected: Boolean = false,
    val tally: Int = 0,
)
