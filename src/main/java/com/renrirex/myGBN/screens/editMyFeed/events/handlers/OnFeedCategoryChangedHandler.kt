/*
 * Handles a category change in one coroutine on the injected scope. It first reads the current
 * screen state, then passes the new category to the repository, and finally writes that category
 * into the UI components state held by the shared holder.
 */
package com.renrirex.myGBN.screens.editMyFeed.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.GBNEditMyFeedRepository
import com.renrirex.myGBN.screens.editMyFeed.events.OnFeedCategoryChanged
import com.renrirex.myGBN.screens.editMyFeed.state.GBNEditMyFeedState
import com.renrirex.myGBN.screens.editMyFeed.state.ui.GBNEditMyFeedUiComponentsStateHolder

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnFeedCategoryChangedHandler @Inject constructor(
    private val repository: GBNEditMyFeedRepository,
    private val editMyFeedStateNUiComponentsStateHolder: GBNEditMyFeedUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnFeedCategoryChanged) return
        viewModelScope.launch {
            // This is a snapshot taken before the suspending repository call, and the update below
            // is built from it. The cast throws ClassCastException if the screen state is any
            // other subtype.
            val uiComponentsState = editMyFeedStateNUiComponentsStateHolder.screenState.value
                    as GBNEditMyFeedState.UiComponentsState
            repository.changeCategory(category = event.category)
            // The nested copy calls change only categories.selectedCategory and keep every other
            // field of the snapshot.
            editMyFeedStateNUiComponentsStateHolder.update(
                state = uiComponentsState.copy(
                    categories = uiComponentsState.categories.copy(
                        selectedCategory = event.category
                    )
                )
            )
        }
    }
}
