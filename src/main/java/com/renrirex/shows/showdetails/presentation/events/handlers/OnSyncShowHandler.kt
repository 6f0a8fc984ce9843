/*
 * Brings the show details screen in line with stored data when an OnSyncShow event arrives. In one
 * coroutine it reads whether the show is followed from SyncFavoritePreferenceUseCase. It writes
 * that flag into the current UiComponentsState as showFavourite, then asks ShowRepository to sync
 * the show and episode.
 */
package com.renrirex.shows.showdetails.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.repositories.ShowRepository
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase
import com.renrirex.shows.showdetails.presentation.events.OnSyncShow
import com.renrirex.shows.showdetails.presentation.state.ShowState
import com.renrirex.shows.showdetails.presentation.state.ui.ShowUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSyncShowHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val showUiComponentStateHolder: ShowUiComponentStateHolder,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase,
    private val repository: ShowRepository
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnSyncShow) return
        viewModelScope.launch {
            // The state is read before isFollowed is called, and the copy written below is built
            // from this snapshot.
            val currentState =
                showUiComponentStateHolder.screenState.value as ShowState.UiComponentsState
            val followed = syncFavoritePreference.isFollowed(FavouriteKind.Shows, event.showId)
            showUiComponentStateHolder.update(
                state = currentState.copy(showFavourite = followed)
            )
            // This runs only after the favourite flag has been written, since both steps run in
            // order in the same coroutine.
            repository.syncShow(event.showId, event.episodeId)
        }
    }

}
