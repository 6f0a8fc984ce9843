/*
 * Thin view model for GBN Plus. Its view state is the injected StateProvider's screenState, and
 * every event received in onEvent goes unchanged to the EventsDispatcher, so event handling and
 * state changes live outside this class. adsConfiguration stays public so the screen can pass it
 * into the layout.
 */
package com.renrirex.myGBN.screens.gbn

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.myGBN.screens.gbn.state.GBNState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class GBNPlusViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<GBNState>,
    val adsConfiguration: AdsConfiguration
) : BaseViewModel<GBNState>() {
    override val viewState: StateFlow<GBNState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
