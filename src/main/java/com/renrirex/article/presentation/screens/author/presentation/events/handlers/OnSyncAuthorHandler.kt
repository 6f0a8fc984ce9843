/*
 * Handles the author sync event in one coroutine on the injected scope. It reads the current UI
 * components state from the shared holder and asks the favourite preference use case whether the
 * author is followed under the Presenters kind. It then writes that flag into a copy of the state,
 * and only afterwards runs the author sync use case.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers

import com.renrirex.article.presentation.screens.author.domain.usecase.SyncAuthorUseCase
import com.renrirex.article.presentation.screens.author.presentation.events.OnSyncAuthor
import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSyncAuthorHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val authorUiComponentStateHolder: AuthorUiComponentStateHolder,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase,
    private val syncAuthorUseCase: SyncAuthorUseCase,
) : EventHandler {

    override fun handle(event: Event) {
        (event as? OnSyncAuthor)?.let {
            viewModelScope.launch {
                // The holder's current value must be a UiComponentsState, or this as cast throws
                // inside the coroutine.
                val uiState: AuthorState.UiComponentsState =
                    authorUiComponentStateHolder.screenState.value as AuthorState.UiComponentsState

                val isAuthorFavourite =
                    syncFavoritePreference.isFollowed(FavouriteKind.Presenters, it.authorId)

                // copy keeps the expanded and animation values as read and changes only
                // authorFavourite.
                authorUiComponentStateHolder.update(
                    uiState.copy(
                        authorFavourite = isAuthorFavourite,
                    )
                )

                // Starts only after the favourite flag has been written to the holder.
                syncAuthorUseCase(it.authorId)
            }
        }
    }
}
