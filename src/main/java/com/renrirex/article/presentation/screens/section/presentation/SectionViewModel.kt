/*
 * View model for the section screen that publishes state taken from a StateProvider and passes
 * every UI event to an EventsDispatcher without handling events itself.
 */
package com.renrirex.article.presentation.screens.section.presentation

import com.renrirex.article.presentation.screens.section.presentation.state.SectionState
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class SectionViewModel @Inject constructor(
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    stateProvider: StateProvider<SectionState>
) : BaseViewModel<SectionState>() {

    /**
     * The provider's flow is taken as is, and this class keeps no state of its own.
     */
    override val viewState: StateFlow<SectionState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
