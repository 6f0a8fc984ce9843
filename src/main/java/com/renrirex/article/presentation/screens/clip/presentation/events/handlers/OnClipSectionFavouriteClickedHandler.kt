/*
 * Handles the section-favourite tap on the clip screen. It flips the favourite flag in the shared
 * UI state held by ClipUiComponentsStateHolder and picks the matching animation status. It then
 * persists the new follow state as a topic through SyncFavoritePreferenceUseCase. All of this runs
 * in a coroutine on the injected scope, and the UI toggle is applied before the sync call, so the
 * screen changes without waiting for the use case.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers

import com.renrirex.article.presentation.screens.clip.presentation.events.OnClipSectionFavouriteClicked
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnClipSectionFavouriteClickedHandler @Inject constructor(
    private val clipUiComponentStateHolder: ClipUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnClipSectionFavouriteClicked -> {
                viewModelScope.launch {
                    // The target status is read before the toggle, so it equals the flag's value
                    // after updateUiComponentState runs. Both reads assume the holder currently
                    // holds UiComponentsState; otherwise the cast throws.
                    val newStatus = (clipUiComponentStateHolder.screenState.value as ClipState.UiComponentsState).clipSectionFavourite.not()
                    updateUiComponentState()
                    syncFavoritePreference.setFollowed(
                        kind = FavouriteKind.Topics,
                        id = event.sectionId,
                        title = event.sectionName,
                        followed = newStatus
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Inverts the favourite flag. The animation becomes ShouldBeShown only when favouriting from
     * NotShown. It stays NotShown when unfavouriting from NotShown. Any other combination moves to
     * AlreadyShown, so the animation is requested at most once.
     */
    private fun updateUiComponentState() {
        val state = (clipUiComponentStateHolder.screenState.value as ClipState.UiComponentsState)
        clipUiComponentStateHolder.update(state.copy(
            clipSectionFavourite = state.clipSectionFavourite.not(),
            sectionFavouriteAnimationShownStatus = when {
                state.clipSectionFavourite.not() &&
                        state.sectionFavouriteAnimationShownStatus == AnimationShownStatus.NotShown
                -> AnimationShownStatus.ShouldBeShown

                state.clipSectionFavourite &&
                        state.sectionFavouriteAnimationShownStatus == AnimationShownStatus.NotShown
                -> AnimationShownStatus.NotShown

                else -> AnimationShownStatus.AlreadyShown
            }
        ))
    }
}
