/*
 * Exposes the Watch screen's state and passes its events on. The state comes straight from an
 * injected StateProvider, and every event goes to an EventsDispatcher. The screen providers and
 * the cast service are public properties that this class never uses itself.
 */
package com.renrirex.watch.presentation.screens.main.presentation

import com.renrirex.api.PresentersScreenProvider
import com.renrirex.api.ShowDetailsScreenProvider
import com.renrirex.api.ShowsScreenProvider
import com.renrirex.article.api.ArticleScreenProvider
import com.renrirex.article.api.AuthorScreenProvider
import com.renrirex.article.api.ClipScreenProvider
import com.renrirex.article.api.PresenterScreenProvider
import com.renrirex.article.api.SectionScreenProvider
import com.renrirex.cast.services.CastService
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.myaccount.api.MyAccountScreenProvider
import com.renrirex.watch.presentation.screens.main.state.WatchState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class WatchViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    val presentersScreenProvider: PresentersScreenProvider,
    val showsScreenProvider: ShowsScreenProvider,
    val showDetailsScreenProvider: ShowDetailsScreenProvider,
    val articleScreenProvider: ArticleScreenProvider,
    val authorScreenProvider: AuthorScreenProvider,
    val presenterScreenProvider: PresenterScreenProvider,
    val clipScreenProvider: ClipScreenProvider,
    val sectionScreenProvider: SectionScreenProvider,
    val myAccountScreenProvider: MyAccountScreenProvider,
    val castService: CastService,
    stateProvider: StateProvider<WatchState>,
) : BaseViewModel<WatchState>() {

    /**
     * This is the provider's own screenState flow, so the view model keeps no state of its own and
     * all updates come from the StateProvider.
     */
    override val viewState: StateFlow<WatchState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        // Each event is handed on unchanged, whatever its type; there is no filtering or handling
        // here.
        dispatcher.dispatchEvent(event)
    }

}
