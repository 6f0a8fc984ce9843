/*
 * Handles GetClipSectionFavourite events. Inside the view-model scope, it asks the
 * favourite-preference use case whether the event's section is followed under
 * FavouriteKind.Topics. It stores that answer as clipSectionFavourite in the UI components state.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers

import com.renrirex.article.presentation.screens.clip.presentation.events.GetClipSectionFavourite
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetClipSectionFavouriteHandler
@Inject
constructor(
    private val viewModelScope: CoroutineScope,
    private val clipUiComponentStateHolder: ClipUiComponentsStateHolder,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase,
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event type returns at once, without launching a coroutine.
        if (event !is GetClipSectionFavourite) return
        
        viewModelScope.launch {
            // The state snapshot is read before isFollowed returns, and the copy is built from
            // that snapshot. It must be a UiComponentsState or the cast throws.
            clipUiComponentStateHolder.screenState.value.let {
                clipUiComponentStateHolder.update(
                    (it as ClipState.UiComponentsState).copy(
                        clipSectionFavourite =
                        syncFavoritePreference.isFollowed(
                            FavouriteKind.Topics,
                            event.sectionId
                        ),
                    ),
                )
            }
        }
    }
}
