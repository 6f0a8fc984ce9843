/*
 * A clear-search click blanks the search phrase in the UI state holder and then tells the search
 * repository to drop its data; no coroutine is launched here.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.SearchRepository
import com.renrirex.menu.presentation.events.OnClearSearchClicked
import com.renrirex.menu.presentation.state.ui.SearchUiComponentStateHolder
import javax.inject.Inject

class OnClearSearchHandler @Inject constructor(
    private val searchRepository: SearchRepository,
    private val uiComponentsStateHolder: SearchUiComponentStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnClearSearchClicked) return
        // The phrase is reset here as well, so the input and the results empty together.
        uiComponentsStateHolder.updateSearchValue(value = "")
        searchRepository.clearData()
    }
}
