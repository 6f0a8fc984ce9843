/*
 * Requests more show details when the list scrolls to its end. An OnScrollEndReached event starts
 * a coroutine in the injected scope that calls the repository with the event's show id.
 */
package com.renrirex.shows.showdetails.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.ShowRepository
import com.renrirex.shows.showdetails.presentation.events.OnScrollEndReached
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: ShowRepository
) :
    EventHandler {
    override fun handle(event: Event) {
        // Any other Event type returns at once without launching anything.
        if (event !is OnScrollEndReached) return
        viewModelScope.launch {
            repository.loadMoreItems(event.showId)
        }
    }

}
