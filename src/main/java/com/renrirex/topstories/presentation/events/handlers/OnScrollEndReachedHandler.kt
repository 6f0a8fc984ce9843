/*
 * When the list is scrolled to its end, the handler asks the repository to load more items for the
 * event's category. The load runs in a coroutine on the injected scope, so handle returns at once.
 */
package com.renrirex.topstories.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.repositories.TopStoriesRepository
import com.renrirex.topstories.presentation.events.OnScrollEndReached
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: TopStoriesRepository,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is OnScrollEndReached -> {
                // Categories that are not a ParametrizedCategory trigger no load at all.
                if (event.category is ParametrizedCategory) {
                    viewModelScope.launch {
                        repository.loadMoreItems(event.category as ParametrizedCategory)
                    }
                }
            }
        }
    }
}
