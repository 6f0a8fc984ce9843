/*
 * Requests more of a presenter's items when the list is scrolled to its end. It does this by
 * launching repository.loadMoreItems with the event's presenter id in the injected scope.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers

import com.renrirex.article.presentation.screens.presenter.presentation.events.OnScrollEndReached
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.PresenterRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: PresenterRepository
) : EventHandler {

    @Suppress("CoroutinesMisuse")
    override fun handle(event: Event) {
        if (event !is OnScrollEndReached) return

        // handle returns without waiting, and each OnScrollEndReached starts its own coroutine, so
        // repeated events each call loadMoreItems.
        viewModelScope.launch {
            repository.loadMoreItems(event.presenterId)
        }
    }
}
