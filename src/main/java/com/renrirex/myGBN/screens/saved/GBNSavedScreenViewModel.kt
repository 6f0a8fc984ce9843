/*
 * Screen model for the saved list: it handles no events itself and hands every UI event to the
 * injected EventsDispatcher, while exposing as its state whatever flow the injected StateProvider
 * holds.
 */
package com.renrirex.myGBN.screens.saved

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.myGBN.screens.saved.state.GBNSavedState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class GBNSavedScreenViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    val adsConfiguration: AdsConfiguration,
    stateProvider: StateProvider<GBNSavedState>
) : BaseViewModel<GBNSavedState>() {

    /**
     * Read once at construction, so the view model always exposes the provider's own flow and
     * never a copy it updates itself.
     */
    override val viewState: StateFlow<GBNSavedState> =
        stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }

}
