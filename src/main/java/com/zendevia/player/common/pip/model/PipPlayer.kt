package com.zendevia.player.common.pip.model

/** The player that would go into picture-in-picture. */
interface PipPlayer {
    val embedInstanceId: String?

    fun isPipEnabledForActivePlayer(): Boolean
}
