/*
 * Loads more saved items from the repository when the end-of-scroll event arrives, launching on
 * the injected scope so handle returns without waiting for the load.
 */
package com.renrirex.myGBN.screens.saved.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.GBNSavedRepository
import com.renrirex.myGBN.screens.saved.events.OnScrollEndReached
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: GBNSavedRepository,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnScrollEndReached) return
        // Each event starts its own coroutine, so duplicate events each call loadMoreItems.
        viewModelScope.launch {
            repository.loadMoreItems()
        }
    }
}
