/*
 * Decides what the player's corner button shows and does, choosing among close,
 * picture-in-picture, fullscreen and a hidden icon from whether the compact story block view is
 * active and whether PiP is allowed. getUiState and onClicked both re-run getState on each call,
 * so the button's look and its click result follow the same live rule. Clicks become CloseUiAction
 * events emitted on a shared flow. PiP clicks also ask the commander to enter PiP, and entry
 * failures are logged and reported.
 */
package com.zendevia.player.common.widget.close

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.widget.WidgetImage
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.player.PipEnterError
import com.zendevia.error.player.PlayerError
import com.zendevia.logger.LogTarget
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class CloseViewModel(
    private val pipObservable: PipObservable,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val pipCommander: PipCommander,
    private val logger: PlayerLogger,
    private val errorReporter: FwErrorReporter,
    private val closeIcon: WidgetImage?,
    private val pipIcon: WidgetImage?,
    private val showFullScreenIconOnStoryBlock: Boolean,
    private val storyBlockCommander: StoryBlockCommander? = null,
) : ViewModel() {

    private val isPlayingFlow = MutableStateFlow(false)

    /**
     * Has no replay, so an action emitted while nothing is collecting is lost rather than
     * delivered later.
     */
    private val _uiActionFlow = MutableSharedFlow<CloseUiAction>()
    val uiActionFlow: SharedFlow<CloseUiAction> by ::_uiActionFlow

    /**
     * The compact story block check comes first. With a compact view and PiP allowed, the result
     * is StoryBlock or StoryBlockHideIcon, never PiP.
     */
    private fun getState(): State {
        return if (storyBlockCompactStateProvider.isInCompactStoryBlockView()) {
            if (showFullScreenIconOnStoryBlock) {
                State.StoryBlock
            } else {
                State.StoryBlockHideIcon
            }
        } else if (pipObservable.isPipAllowed()) {
            State.PiP
        } else {
            State.Close
        }
    }

    private fun onPipClicked() {
        // Failure comes back only through onError, which logs externally and reports
        // FailedToEnterPip. onClicked still emits OnPipClicked right after this returns, whatever
        // the outcome.
        pipCommander.enterPip(
            onError = { error: PipEnterError ->
                logger.e("Error entering PiP mode: $error", logTarget = LogTarget.EXTERNAL)
                errorReporter.report(PlayerError.FailedToEnterPip)
            },
        )
    }

    fun onClicked() {
        val action = when (getState()) {
            State.Close -> CloseUiAction.OnCloseClicked
            State.PiP -> {
                onPipClicked()
                CloseUiAction.OnPipClicked
            }
            // Emits its own action and returns early, so the shared send below is skipped. The
            // commander call is a no-op when no commander was passed.
            State.StoryBlock -> {
                sendUiAction(CloseUiAction.OnFullscreenClicked)
                storyBlockCommander?.onUserPlayVideo()
                return
            }
            // With the icon hidden, a click emits nothing and triggers no command.
            State.StoryBlockHideIcon -> return
        }

        sendUiAction(action)
    }

    fun getUiState(): CloseUiState {
        return getState().toCloseUiState(closeIcon, pipIcon)
    }

    fun onPlayingStateChanged(isPlaying: Boolean) {
        isPlayingFlow.value = isPlaying
    }

    /**
     * Launched in viewModelScope so callers never suspend. A pending emit is cancelled when the
     * view model is cleared.
     */
    private fun sendUiAction(uiAction: CloseUiAction) {
        viewModelScope.launch {
            _uiActionFlow.emit(uiAction)
        }
    }

    sealed interface State {

        /**
         * Only Close shows closeIcon. Every other state passes pipIcon as fullscreenOrPipIcon,
         * including StoryBlock, and StoryBlockHideIcon also sets hideIcon.
         */
        fun toCloseUiState(
            closeIcon: WidgetImage?,
            pipIcon: WidgetImage?,
        ): CloseUiState {
            return when (this) {
                is Close -> CloseUiState(
                    shouldShowClose = true,
                    closeIcon = closeIcon,
                    fullscreenOrPipIcon = null,
                )

                is StoryBlock -> CloseUiState(
                    shouldShowFullscreen = true,
                    closeIcon = null,
                    fullscreenOrPipIcon = pipIcon,
                )
                is PiP -> CloseUiState(
                    shouldShowPip = true,
                    closeIcon = null,
                    fullscreenOrPipIcon = pipIcon,
                )
                is StoryBlockHideIcon -> CloseUiState(
                    closeIcon = null,
                    fullscreenOrPipIcon = pipIcon,
                    hideIcon = true,
                )
            }
        }

        object Close : State

        object PiP : State

        object StoryBlock : State

        object StoryBlockHideIcon : State
    }
}
