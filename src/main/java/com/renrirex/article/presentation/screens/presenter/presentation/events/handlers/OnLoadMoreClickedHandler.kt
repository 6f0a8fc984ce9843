/*
 * Turns an OnLoadMoreClicked event into a request for more items. handle filters on the event
 * type, then launches a coroutine that passes the event's item and presenter id to the repository.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers

import com.renrirex.article.presentation.screens.presenter.presentation.events.OnLoadMoreClicked
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.PresenterRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnLoadMoreClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val presenterRepository: PresenterRepository
) : EventHandler {

    @Suppress("CoroutinesMisuse")
    override fun handle(event: Event) {
        if (event !is OnLoadMoreClicked) return

        // launch returns at once, so handle never waits for loading. The work runs in the injected
        // scope and is cancelled along with it.
        viewModelScope.launch {
            presenterRepository.loadMoreItemsOnButtonClick(event.item,event.presenterId)
        }
    }
}
