package com.zendevia.player.common.pip

import kotlinx.coroutines.flow.StateFlow

/**
 * Read side of picture-in-picture: which embed instance owns the active player and whether PiP is
 * on.
 */
interface PipObservable {
    val embedInstanceId: String?
    val isInPipModeStateFlow: StateFlow<Boolean>

    fun isInPipMode(embedInstanceId: String?): Boolean

    fun isPipAllowed(): Boolean
}
