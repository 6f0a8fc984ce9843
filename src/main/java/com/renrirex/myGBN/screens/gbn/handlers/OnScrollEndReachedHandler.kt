/*
 * Runs the repository's loadMoreItems when an OnScrollEndReached event arrives, on the injected
 * view-model scope.
 */
package com.renrirex.myGBN.screens.gbn.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.GBNPlusRepository
import com.renrirex.myGBN.screens.gbn.events.OnScrollEndReached

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: GBNPlusRepository,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnScrollEndReached) return
        viewModelScope.launch {
            // Each event launches its own coroutine, so two quick scroll-end events run two
            // loadMoreItems calls at the same time.
            repository.loadMoreItems()
        }
    }
}
