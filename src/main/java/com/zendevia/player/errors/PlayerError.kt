package com.zendevia.player.errors

/** A playback failure: the player's error code, its message and the cause when there is one. */
data class PlayerError(
    val errorCode: Int,
    val errorMessage: String,
    val throwable: Throwable?,
)
