/*
 * View model for the live screen that takes its state stream straight from the injected state
 * provider and hands every event to the events dispatcher. The player provider and cast members
 * are public so composables can reach them.
 */
package com.renrirex.watch.presentation.screens.live.presentation

import com.renrirex.api.PlayerProvider
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.watch.presentation.screens.live.state.LiveState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class LiveViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    val playerProvider: PlayerProvider,
    stateProvider: StateProvider<LiveState>,
    val castService: CastService,
    val castStateHolder: CastStateHolder,
) : BaseViewModel<LiveState>() {

    /**
     * The same flow the provider exposes; this class never emits into it itself.
     */
    override val viewState: StateFlow<LiveState> = stateProvider.screenState

    /**
     * Forwards the event unchanged, so any handling lives in the dispatcher.
     */
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
