/*
 * Handles a click on the presenter favourite control by updating the screen state and then storing
 * the new followed status. In a coroutine, handle snapshots the UiComponentsState and lets
 * updateUiComponentState flip the favourite flag and choose the animation status. It then passes
 * the inverse of the snapshot's flag to setFollowed, so the stored value matches the flag just
 * written to the screen state.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers

import com.renrirex.article.presentation.screens.presenter.presentation.events.OnPresenterFavouriteClicked
import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState
import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnPresenterFavoriteClickedHandler @Inject constructor(
    private val presenterUiComponentStateHolder: PresenterUiComponentStateHolder,
    private val viewModelScope: CoroutineScope,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnPresenterFavouriteClicked) return

        viewModelScope.launch {
            val prevState =
                presenterUiComponentStateHolder.screenState.value as PresenterState.UiComponentsState

            updateUiComponentState()

            // The id and name come from the event, not the state; the followed value is the
            // inverse of the pre-update snapshot, so false before the click sends true.
            syncFavoritePreference.setFollowed(
                FavouriteKind.Presenters, event.id, event.name, !prevState.presenterFavourite
            )
        }
    }

    /**
     * Any status other than NotShown ends as AlreadyShown. Once ShouldBeShown or AlreadyShown has
     * been set, a later toggle never requests the animation again; for example, a non-favourite
     * with AlreadyShown stays AlreadyShown.
     */
    private fun updateUiComponentState() {
        presenterUiComponentStateHolder.apply {
            val prevState = screenState.value as PresenterState.UiComponentsState
            update(
                state = prevState.copy(
                    presenterFavourite = !prevState.presenterFavourite,
                    // check if the animation should be shown:
                    // if Presenter was not a favourite and the animation was not shown yet,
                    // mark it to be shown
                    presenterFavouriteAnimationShownStatus =
                    if (!prevState.presenterFavourite && prevState.presenterFavouriteAnimationShownStatus == AnimationShownStatus.NotShown)
                        AnimationShownStatus.ShouldBeShown
                    // ... or if it was a favourite presenter and the animation was not shown yet,
                    // keep it not shown
                    else if (prevState.presenterFavourite && prevState.presenterFavouriteAnimationShownStatus == AnimationShownStatus.NotShown)
                        AnimationShownStatus.NotShown
                    else
                        AnimationShownStatus.AlreadyShown
                )
            )

        }
    }
}
