/*
 * Handles a favourite tap on the author screen and ignores other events. Inside a coroutine on the
 * injected scope, it flips the favourite flag in the UI state, chooses the favourite animation
 * status, then stores the new follow state for the author as a Presenters favourite. The stored
 * value comes from the state before the update, so it matches the new UI flag.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers

import com.renrirex.article.presentation.screens.author.presentation.events.OnAuthorFavouriteClicked
import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnAuthorFavoriteClickedHandler @Inject constructor(
    private val authorUiComponentStateHolder: AuthorUiComponentStateHolder,
    private val viewModelScope: CoroutineScope,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase
) : EventHandler {

    override fun handle(event: Event) {
        if (event is OnAuthorFavouriteClicked) {
            viewModelScope.launch {
                // Must be read before updateUiComponentState runs, because reading afterwards
                // would give back the old value.
                val isFollowed: Boolean =
                    !(authorUiComponentStateHolder.screenState.value as AuthorState.UiComponentsState).authorFavourite
                updateUiComponentState()
                syncFavoritePreference.setFollowed(
                    kind = FavouriteKind.Presenters,
                    id = event.id,
                    title = event.name,
                    followed = isFollowed
                )
            }
        }
    }

    /**
     * Example: if favourite is false and the status is NotShown, the result is true with
     * ShouldBeShown. If favourite is true and the status is NotShown, the result is false with the
     * status still NotShown. Any other status becomes AlreadyShown, so the animation is requested
     * at most once while it is still NotShown.
     */
    private fun updateUiComponentState() {
        val currentState = (authorUiComponentStateHolder.screenState.value as AuthorState.UiComponentsState)
        authorUiComponentStateHolder.update(
            currentState.copy(
                authorFavourite = !currentState.authorFavourite,
                authorFavouriteAnimationShownStatus = if (
                    !currentState.authorFavourite &&
                    currentState.authorFavouriteAnimationShownStatus == AnimationShownStatus.NotShown
                ) AnimationShownStatus.ShouldBeShown
                else if (
                    currentState.authorFavourite &&
                    currentState.authorFavouriteAnimationShownStatus == AnimationShownStatus.NotShown
                ) AnimationShownStatus.NotShown
                else AnimationShownStatus.AlreadyShown
            )
        )
    }

}
