/*
 * Outcomes of submitting a poll vote: accepted, already answered, or failed with an optional
 * cause.
 */
package com.zendevia.player.common.widget.poll.data.model

internal sealed interface PollSubmitResult {
    object Success : PollSubmitResult
    object AlreadyAnswered : PollSubmitResult
    data class Failed(val throwable: Throwable?) : PollSubmitResult
}
