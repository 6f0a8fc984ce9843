/*
 * Records that a save-related animation has finished playing. On OnClipAnimationFinished, it reads
 * the current UI components state and marks either the clip-saved or the section-favourite
 * animation status as AlreadyShown, depending on the event's animation type. It then writes the
 * copy back through the state holder inside the view-model scope.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers

import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipAnimationFinished
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.uicomponents.SelriVikLottieAnimations

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnClipAnimationFinishedHandler
@Inject
constructor(
    private val clipUiComponentStateHolder: ClipUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnClipAnimationFinished) return
        viewModelScope.launch {
            // Read once and cast; the holder must hold UiComponentsState here or the cast throws.
            val currentState = clipUiComponentStateHolder.screenState.value as ClipState.UiComponentsState
            // The when is used as an expression with no else branch, so each SaveAnimationType
            // subtype needs its own case here. Each case changes only one status field and leaves
            // the rest of the state as read.
            clipUiComponentStateHolder.update(
                when (event.animationType) {
                    is SelriVikLottieAnimations.SaveAnimationType.SavedAnimation ->
                        currentState.copy(
                            clipSavedAnimationShownStatus = AnimationShownStatus.AlreadyShown,
                        )

                    is SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation ->
                        currentState.copy(
                            sectionFavouriteAnimationShownStatus = AnimationShownStatus.AlreadyShown,
                        )
                },
            )
        }
    }
}
