/*
 * Forwards the scroll-end event to ClipDetailsRepository so more items for the event's clip are
 * loaded. The call runs in a coroutine on the injected scope so the handler returns at once, and
 * every other event type is ignored.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers

import com.renrirex.article.presentation.screens.clip.presentation.events.OnScrollEndReached
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.ClipDetailsRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnScrollEndReachedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: ClipDetailsRepository
) : EventHandler {
    override fun handle(event: Event) {
        when (event) {
            is OnScrollEndReached -> {
                viewModelScope.launch { repository.loadMoreItems(event.clipId) }
            }

            else -> Unit
        }
    }
}
