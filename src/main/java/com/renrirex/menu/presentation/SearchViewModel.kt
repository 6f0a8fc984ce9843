/*
 * Exposes the search screen's state from the injected StateProvider and passes every UI event
 * unchanged to the EventsDispatcher. adsConfiguration is only held here as a public property.
 */
package com.renrirex.menu.presentation

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.menu.presentation.state.SearchState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class SearchViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<SearchState>,
    val adsConfiguration: AdsConfiguration,
) : BaseViewModel<SearchState>() {

    override val viewState: StateFlow<SearchState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
