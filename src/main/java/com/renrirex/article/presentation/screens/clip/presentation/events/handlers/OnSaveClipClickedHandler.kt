/*
 * Handles the save/unsave tap on a clip. It writes the change through UserRepository, then brings
 * the shared clip UI state in line with the requested value. The repository call runs first,
 * inside a coroutine on the injected scope. The UI toggle is applied only when the stored flag
 * differs from event.save, so a repeated request for the state already shown leaves the UI
 * untouched.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers

import com.renrirex.article.presentation.screens.clip.presentation.events.OnSaveClipClicked
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.repositories.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSaveClipClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val userRepository: UserRepository,
    private val clipUiComponentsStateHolder: ClipUiComponentsStateHolder,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnSaveClipClicked -> {
                viewModelScope.launch {
                    // When save is true the clip is added to saved items; when false it is
                    // removed. The UI check below runs only after this suspending call returns.
                    when (event.save) {
                        true -> userRepository.saveItem(event.clipId)
                        false -> userRepository.removeSavedItem(event.clipId)
                    }
                    val currentState =
                        clipUiComponentsStateHolder.screenState.value as ClipState.UiComponentsState
                    if (currentState.savedClip != event.save) {
                        updateUiComponentState()
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Example: savedClip false with NotShown becomes savedClip true with ShouldBeShown. Unsaving
     * from NotShown keeps NotShown. Every other combination lands on AlreadyShown.
     */
    private fun updateUiComponentState() {
        val state = (clipUiComponentsStateHolder.screenState.value as ClipState.UiComponentsState)
        clipUiComponentsStateHolder.update(
            state.copy(
                savedClip = state.savedClip.not(),
                clipSavedAnimationShownStatus = when {
                    state.savedClip.not() &&
                            state.clipSavedAnimationShownStatus == AnimationShownStatus.NotShown
                    -> AnimationShownStatus.ShouldBeShown

                    state.savedClip &&
                            state.clipSavedAnimationShownStatus == AnimationShownStatus.NotShown
                    -> AnimationShownStatus.NotShown

                    else -> AnimationShownStatus.AlreadyShown
                }
            )
        )
    }
}
