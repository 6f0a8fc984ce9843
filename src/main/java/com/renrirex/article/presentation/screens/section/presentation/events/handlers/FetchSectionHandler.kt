/*
 * Handles FetchSectionLayoutData by running FetchSectionUseCase for the event's section id in a
 * coroutine on the injected scope. The handle method returns before the fetch finishes.
 */
package com.renrirex.article.presentation.screens.section.presentation.events.handlers

import com.renrirex.article.presentation.screens.section.domain.FetchSectionUseCase
import com.renrirex.article.presentation.screens.section.presentation.events.FetchSectionLayoutData
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FetchSectionHandler @Inject constructor(
    private val fetchSection: FetchSectionUseCase,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event type is ignored, so passing the wrong event here does nothing.
        if (event !is FetchSectionLayoutData) return
        // Each event launches its own coroutine, so repeated events run fetches side by side, and
        // all of them are cancelled with the scope.
        viewModelScope.launch {
            fetchSection(event.sectionId)
        }
    }
}
