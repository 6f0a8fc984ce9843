/*
 * Handles OnScrollEndReached by launching a coroutine in the injected scope that asks the
 * repository to load more items.
 */
package com.renrirex.watch.presentation.screens.highlights.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.HighlightsRepository
import com.renrirex.watch.presentation.screens.highlights.events.OnScrollEndReached

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: HighlightsRepository,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnScrollEndReached -> viewModelScope.launch {
                repository.loadMoreItems()
            }

            else -> return
        }
    }
}
