/*
 * Declares the internal side of picture-in-picture control: event streams that a host collects to
 * close, enter or resume, plus setters for the active player and the current PiP mode.
 */
package com.zendevia.player.common.internal.pip

import com.zendevia.player.common.pip.model.PipPlayer
import kotlinx.coroutines.flow.SharedFlow

internal interface PipController {
    val closePipEventFlow: SharedFlow<Boolean>
    val enterPipEventFlow: SharedFlow<Boolean>
    val resumePlayerEventFlow: SharedFlow<Boolean>

    /**
     * Check if PiP is allowed.
     */
    fun isPipAllowed(): Boolean
    fun removeActivePlayer()
    fun setActivePlayer(player: PipPlayer)
    fun updateIsInPipMode(isInPipMode: Boolean)
}
