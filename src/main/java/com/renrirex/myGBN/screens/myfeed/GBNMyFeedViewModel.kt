/*
 * Exposes the my-feed screen's state and routes its UI events. viewState is the StateProvider's
 * screenState flow passed through unchanged, and onEvent hands every event to the EventsDispatcher
 * without filtering, so all event handling happens in the handlers bound for this screen.
 */
package com.renrirex.myGBN.screens.myfeed

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.myGBN.screens.myfeed.state.GBNMyFeedState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class GBNMyFeedViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    stateProvider: StateProvider<GBNMyFeedState>,
    val adsConfiguration: AdsConfiguration,
) : BaseViewModel<GBNMyFeedState>() {
    override val viewState: StateFlow<GBNMyFeedState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
