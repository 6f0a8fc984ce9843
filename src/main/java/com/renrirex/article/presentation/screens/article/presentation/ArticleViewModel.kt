/*
 * Article screen view model: it takes its state flow from the injected StateProvider and hands
 * every UI event to the EventsDispatcher, so it holds no logic of its own. The coroutine scope is
 * injected rather than created here. The player, connectivity and cast holders are public so the
 * screen can use them directly.
 */
package com.renrirex.article.presentation.screens.article.presentation

import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.connectivity.state.ConnectivityStateHolder
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ArticleViewModel @Inject constructor(
    private val dispatcher: EventsDispatcher,
    override val viewModelScope: CoroutineScope,
    val playerProvider: PlayerProvider,
    val connectivityStateHolder: ConnectivityStateHolder,
    stateProvider: StateProvider<ArticleState>,
    val castService: CastService,
    val castStateHolder: CastStateHolder
) : BaseViewModel<ArticleState>() {
    /**
     * The same flow the provider exposes, so state updates come only from the provider.
     */
    override val viewState: StateFlow<ArticleState> = stateProvider.screenState
    /**
     * Forwards every event, with no filtering.
     */
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
