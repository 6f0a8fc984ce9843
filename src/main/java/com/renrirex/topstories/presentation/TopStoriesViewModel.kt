/*
 * Backs the top stories screen by exposing screen state from an injected StateProvider and
 * forwarding each UI event to an EventsDispatcher. The screen providers and the cast service
 * arrive by injection and are exposed as public properties.
 */
package com.renrirex.topstories.presentation

import com.renrirex.api.ShowDetailsScreenProvider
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
import com.renrirex.topstories.presentation.state.TopStoriesState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class TopStoriesViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    val articleScreenProvider: ArticleScreenProvider,
    val authorScreenProvider: AuthorScreenProvider,
    val presenterScreenProvider: PresenterScreenProvider,
    val sectionScreenProvider: SectionScreenProvider,
    val showDetailsScreenProvider: ShowDetailsScreenProvider,
    val clipScreenProvider: ClipScreenProvider,
    val castService: CastService,
    val myAccountScreenProvider: MyAccountScreenProvider,
    stateProvider: StateProvider<TopStoriesState>
) : BaseViewModel<TopStoriesState>() {

    /**
     * viewState is the provider's screenState flow itself, read once at construction, so state
     * updates come from the provider rather than from this view model.
     */
    override val viewState: StateFlow<TopStoriesState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        // Every event goes to the dispatcher unchanged; this class does no filtering or handling
        // of its own.
        dispatcher.dispatchEvent(event)
    }
}
