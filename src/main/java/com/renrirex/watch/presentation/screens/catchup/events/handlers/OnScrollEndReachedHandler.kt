/*
 * Requests the next batch of catch-up items when the scroll-end event arrives, in a coroutine on
 * the injected scope.
 */
package com.renrirex.watch.presentation.screens.catchup.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.CatchUpRepository
import com.renrirex.watch.presentation.screens.catchup.events.OnScrollEndReached
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: CatchUpRepository
) : EventHandler {

    override fun handle(event: Event) {
        // Other events fall through untouched.
        if (event !is OnScrollEndReached) return

        // Each event starts its own coroutine; repeated scroll-end events are not deduplicated
        // here.
        viewModelScope.launch {
            repository.loadMoreItems()
        }
    }
}
