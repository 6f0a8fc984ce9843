/*
 * Reacts to the load-more button on the show details screen. When handed an OnLoadMoreClicked
 * event, it starts a coroutine in the injected scope that asks ShowRepository to load more items
 * for the clicked item and show.
 */
package com.renrirex.shows.showdetails.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.ShowRepository
import com.renrirex.shows.showdetails.presentation.events.OnLoadMoreClicked
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnLoadMoreClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val showRepository: ShowRepository
) :
    EventHandler {
    override fun handle(event: Event) {
        if (event !is OnLoadMoreClicked) return
        viewModelScope.launch {
            showRepository.loadMoreItemsOnButtonClick(
                event.item,
                event.showId
            )
        }
    }

}
