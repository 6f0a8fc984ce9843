/*
 * Handles GetSectionData by running FetchSectionDataUseCase for the event's section id in a
 * coroutine on the injected scope. The handle method returns without waiting for the load.
 */
package com.renrirex.article.presentation.screens.section.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.GetSectionData
import com.renrirex.article.presentation.screens.section.domain.FetchSectionDataUseCase
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetSectionDataHandler @Inject constructor(
    private val fetchSection: FetchSectionDataUseCase,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        // Events of any other type return immediately without launching anything.
        if (event !is GetSectionData) return
        // A new coroutine starts per event, so nothing here deduplicates repeated requests for the
        // same section id, and cancelling the scope stops them.
        viewModelScope.launch {
            fetchSection(event.sectionId)
        }
    }
}
