/*
 * Handles OnScrollEndReached by calling SectionRepository.loadMoreItems for the event's section id
 * inside a coroutine on the injected scope, without waiting for it to complete.
 */
package com.renrirex.article.presentation.screens.section.presentation.events.handlers

import com.renrirex.article.presentation.screens.section.presentation.events.OnScrollEndReached
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.SectionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: SectionRepository,
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event type returns without touching the repository.
        if (event !is OnScrollEndReached) return

        // Each scroll-end event launches a separate load, so two quick events start two
        // loadMoreItems calls, and the scope's cancellation ends them.
        viewModelScope.launch {
            repository.loadMoreItems(event.sectionId)
        }
    }
}
