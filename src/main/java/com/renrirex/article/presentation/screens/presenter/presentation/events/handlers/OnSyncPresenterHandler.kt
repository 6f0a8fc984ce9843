/*
 * Handles the presenter sync event. In the view-model scope it asks whether the presenter is
 * followed and writes that flag into the held UI component state. It then calls the presenter sync
 * use case with the same id.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers

import com.renrirex.article.presentation.screens.presenter.domain.usecase.SyncPresenterUseCase
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnSyncPresenter
import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState
import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class OnSyncPresenterHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val presenterUiComponentStateHolder: PresenterUiComponentStateHolder,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase,
    private val syncPresenterUseCase: SyncPresenterUseCase,
) : EventHandler {
    override fun handle(event: Event) {
        // Any event other than OnSyncPresenter falls through the when and is ignored.
        when (event) {
            is OnSyncPresenter -> viewModelScope.launch {
                val state = presenterUiComponentStateHolder.screenState.value as PresenterState.UiComponentsState
                val presenterId = event.presenterId
                val isFavourite = syncFavoritePreference.isFollowed(FavouriteKind.Presenters, presenterId)
                // The copy changes only presenterFavourite, so the description-expanded flag and
                // the animation status already held in the state stay as they were.
                presenterUiComponentStateHolder.update(
                    state.copy(
                        presenterFavourite = isFavourite
                    )
                )
                // The sync use case runs only after the favourite flag has been written, inside
                // the same coroutine.
                syncPresenterUseCase(presenterId)
            }
        }
    }
}
