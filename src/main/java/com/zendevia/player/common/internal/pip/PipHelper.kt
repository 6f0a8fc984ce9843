/*
 * Implements the PiP controller, commander and observable roles in one class, holding the active
 * player and a mode flag. enterPip and closePip check device support, user settings and the active
 * player, then emit events that a host collects and acts on. The host reports mode changes back
 * through updateIsInPipMode. removeActivePlayer clears the player, the content id and the mode
 * flag together.
 */
package com.zendevia.player.common.internal.pip

import com.zendevia.error.player.PipEnterError
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.pip.model.PipPlayer
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class PipHelper(private val androidPipUtils: AndroidPipUtils) : PipController, PipCommander, PipObservable {
    private var activePlayer: PipPlayer? = null
    override var contentId: String? = null
    private val _isInPipModeStateFlow = MutableStateFlow(false)

    override val resumePlayerEventFlow: MutableSharedFlow<Boolean> = SingleEventFlow()

    private val _enterPipEventFlow: MutableSharedFlow<Boolean> = SingleEventFlow()
    override val enterPipEventFlow: SharedFlow<Boolean>
        get() = _enterPipEventFlow

    private val _closePipEventFlow: MutableSharedFlow<Boolean> = SingleEventFlow()
    override val closePipEventFlow: SharedFlow<Boolean>
        get() = _closePipEventFlow

    private fun isPipAllowedInSettings(): Boolean = androidPipUtils.isPipAllowedInSettings()

    private fun isPipSupported() = androidPipUtils.isPipSupported()

    override fun closePip(embedInstanceId: String?) {
        // With no id, any PiP state counts. With an id, it must match the active player's
        // embedInstanceId, so another embed's id cannot close the window.
        if ((embedInstanceId == null && isInPipModeStateFlow.value) || (embedInstanceId != null && isInPipMode(embedInstanceId))) {
            _closePipEventFlow.tryEmit(true)
        }
    }

    override val embedInstanceId: String?
        get() = activePlayer?.embedInstanceId

    override fun enterPip(onSuccess: ((alreadyInPipMode: Boolean) -> Unit)?, onError: ((PipEnterError) -> Unit)?) {
        val player = activePlayer

        // Checks run in a fixed order, so the error reported is the first failing condition. For
        // example, an unsupported device yields NotSupported even when no player is active.
        when {
            !isPipSupported() -> {
                onError?.invoke(PipEnterError.NotSupported)
            }
            !isPipAllowedInSettings() -> {
                onError?.invoke(PipEnterError.DisabledByUser)
            }
            player == null -> {
                onError?.invoke(PipEnterError.NoActivePlayer)
            }
            !player.isPipEnabledForActivePlayer() -> {
                onError?.invoke(PipEnterError.DisabledByClient)
            }
            // Already in PiP: no events are emitted and onSuccess receives true.
            isInPipModeStateFlow.value -> {
                onSuccess?.invoke(true)
            }
            else -> {
                // Resume is emitted before the enter request. onSuccess(false) fires once both
                // tryEmit calls return, not once the host has actually entered PiP.
                resumePlayerEventFlow.tryEmit(true)
                _enterPipEventFlow.tryEmit(true)
                onSuccess?.invoke(false)
            }
        }
    }

    override fun isInPipMode(embedInstanceId: String?): Boolean {
        // A null id asks about whichever player is active. Any other id gives false unless it
        // matches the active player's id.
        return if (embedInstanceId == null || embedInstanceId == activePlayer?.embedInstanceId) {
            isInPipModeStateFlow.value
        } else {
            false
        }
    }

    override val isInPipModeStateFlow: StateFlow<Boolean> = _isInPipModeStateFlow

    override fun isPipAllowed(): Boolean {
        return isPipSupported() && activePlayer?.isPipEnabledForActivePlayer() == true && isPipAllowedInSettings()
    }

    override fun removeActivePlayer() {
        _isInPipModeStateFlow.value = false
        activePlayer = null
        contentId = null
    }

    override fun setActivePlayer(player: PipPlayer) {
        activePlayer = player
    }

    override fun updateIsInPipMode(isInPipMode: Boolean) {
        _isInPipModeStateFlow.value = isInPipMode
    }
}
