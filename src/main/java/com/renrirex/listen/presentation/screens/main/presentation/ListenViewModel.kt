/*
 * Connects the Listen screen to shared app machinery without any logic of its own. Screen state
 * comes straight from the injected StateProvider, and every UI event is handed to the
 * EventsDispatcher. The screen providers and the cast service are public properties, so any code
 * holding the view model can read them. The coroutine scope is also injected rather than created
 * here.
 */
package com.renrirex.listen.presentation.screens.main.presentation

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
import com.renrirex.listen.presentation.screens.main.state.ListenState
import com.renrirex.myaccount.api.MyAccountScreenProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ListenViewModel @Inject constructor(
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
    stateProvider: StateProvider<ListenState>,
    val castService: CastService,
) : BaseViewModel<ListenState>() {

    /**
     * The provider's flow is exposed as is and read once at construction, so observers see exactly
     * what the provider emits, with no mapping.
     */
    override val viewState: StateFlow<ListenState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        // Events are neither filtered nor reordered; each one is forwarded in arrival order.
        dispatcher.dispatchEvent(event = event)
    }
}
