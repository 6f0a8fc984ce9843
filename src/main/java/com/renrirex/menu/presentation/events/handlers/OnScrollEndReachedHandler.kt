/*
 * Reacts to the menu's scroll-end event by asking the search repository for more items. The
 * request runs in the injected view-model scope, so handle returns right away.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.SearchRepository
import com.renrirex.menu.presentation.events.OnScrollEndReached
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: SearchRepository
): EventHandler {
    override fun handle(event: Event) {
        // Any other event type is ignored, so this handler can sit among others.
        if (event !is OnScrollEndReached) return
        viewModelScope.launch {
            repository.loadMoreItems()
        }
    }
}
