/*
 * Handles OnGetHighlights by launching a coroutine in the injected scope that calls the
 * repository's getHighlights.
 */
package com.renrirex.watch.presentation.screens.highlights.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.HighlightsRepository
import com.renrirex.watch.presentation.screens.highlights.events.OnGetHighlights

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnGetHighlightsHandler @Inject constructor(
    private val repository: HighlightsRepository,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        // Any other event returns without doing anything. The launch does not block handle, so the
        // caller returns before the fetch finishes, and no result is read here.
        when (event) {
            is OnGetHighlights -> viewModelScope.launch {
                repository.getHighlights()
            }

            else -> return
        }
    }
}
