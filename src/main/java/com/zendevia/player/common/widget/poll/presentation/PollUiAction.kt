package com.zendevia.player.common.widget.poll.presentation

/** One-shot commands from a poll view model to its view. */
sealed interface PollUiAction {
    /** The poll was opened: its view starts the countdown that collapses it after the show timeout. */
    object InputTimeout : PollUiAction
}
