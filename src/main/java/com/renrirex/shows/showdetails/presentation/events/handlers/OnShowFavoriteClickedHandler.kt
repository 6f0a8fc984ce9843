/*
 * Toggles a show's favourite flag when the user taps it, updating the screen state first and then
 * persisting the choice. handle reads the current UiComponentsState and derives the new flag.
 * updateUiComponentState flips showFavourite and picks the animation status. The new value is then
 * passed to SyncFavoritePreferenceUseCase.setFollowed under FavouriteKind.Shows.
 */
package com.renrirex.shows.showdetails.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase
import com.renrirex.shows.showdetails.presentation.events.OnShowFavouriteClicked
import com.renrirex.shows.showdetails.presentation.state.ShowState
import com.renrirex.shows.showdetails.presentation.state.ui.ShowUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnShowFavoriteClickedHandler @Inject constructor(
    private val showUiComponentStateHolder: ShowUiComponentStateHolder,
    private val viewModelScope: CoroutineScope,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase
) :
    EventHandler {
    override fun handle(event: Event) {
        if (event !is OnShowFavouriteClicked) return
        viewModelScope.launch {
            val currentState =
                showUiComponentStateHolder.screenState.value as ShowState.UiComponentsState
            // This is computed before the state update, so it equals the flipped value that
            // updateUiComponentState writes; reading it after the update would invert it a second
            // time.
            val showFavouriteNew = !currentState.showFavourite
            updateUiComponentState()
            syncFavoritePreference.setFollowed(
                FavouriteKind.Shows,
                event.id,
                event.name,
                showFavouriteNew
            )
        }
    }

    /**
     * Flips showFavourite and picks the animation status from the old values. false with NotShown
     * becomes true with ShouldBeShown, and true with NotShown becomes false with NotShown. Every
     * other combination ends as AlreadyShown, including a pending ShouldBeShown.
     */
    private fun updateUiComponentState() {
        val currentState =
            showUiComponentStateHolder.screenState.value as ShowState.UiComponentsState
        showUiComponentStateHolder.update(
            currentState.copy(
                showFavourite = !currentState.showFavourite,
                showFavouriteAnimationShownStatus = when {
                    (
                            !currentState.showFavourite && currentState.showFavouriteAnimationShownStatus == AnimationShownStatus.NotShown
                            ) -> AnimationShownStatus.ShouldBeShown

                    (
                            currentState.showFavourite && currentState.showFavouriteAnimationShownStatus == AnimationShownStatus.NotShown
                            ) -> AnimationShownStatus.NotShown

                    else -> AnimationShownStatus.AlreadyShown
                }
            )
        )
    }

}
