/*
 * Exposes the menu screen's state and forwards UI events. viewState is the injected
 * StateProvider's flow, and onEvent passes every event unchanged to the EventsDispatcher. So any
 * state change comes from whatever handles dispatched events, not from this class. The screen
 * providers are only held here as public properties.
 */
package com.renrirex.menu.presentation

import com.renrirex.api.ShowDetailsScreenProvider
import com.renrirex.article.api.ArticleScreenProvider
import com.renrirex.article.api.AuthorScreenProvider
import com.renrirex.article.api.ClipScreenProvider
import com.renrirex.article.api.PresenterScreenProvider
import com.renrirex.article.api.SectionScreenProvider
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.menu.presentation.state.MenuState
import com.renrirex.myaccount.api.MyAccountScreenProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class MenuViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    public val presenterScreenProvider: PresenterScreenProvider,
    public val sectionScreenProvider: SectionScreenProvider,
    public val articleScreenProvider: ArticleScreenProvider,
    public val authorScreenProvider: AuthorScreenProvider,
    public val showDetailsScreenProvider: ShowDetailsScreenProvider,
    public val clipScreenProvider: ClipScreenProvider,
    public val myAccountScreenProvider: MyAccountScreenProvider,
    stateProvider: StateProvider<MenuState>,
) : BaseViewModel<MenuState>() {

    /**
     * This is read once at construction, so the view model always exposes the same flow instance.
     */
    override val viewState: StateFlow<MenuState> = stateProvider.screenState

    /**
     * No event is filtered or handled locally.
     */
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
