package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain

/**
 * Repository outcome. The use case maps Failed.cause into its own ServerError.
 */
internal sealed interface UpdateUsernameResult {
    /** Username update successful. */
    object Success : UpdateUsernameResult

    /** Username update failed. */
    data class Failed(val cause: String) : UpdateUsernameResult
}
