/*
 * Connects the MyGBN screen's view to its state and its event pipeline. State comes straight from
 * an injected StateProvider, user events pass unchanged to an EventsDispatcher, and onboarding
 * navigation is delegated to MainNavigator. The class holds no state or logic of its own. The
 * screen providers, tab request and ads configuration are injected only to be exposed as public
 * properties.
 */
package com.renrirex.myGBN.screens.myGBN.presentation

import android.app.Activity

import com.renrirex.ads.AdsConfiguration
import com.renrirex.api.ShowDetailsScreenProvider
import com.renrirex.api.SubscriptionProvider
import com.renrirex.article.api.ArticleScreenProvider
import com.renrirex.article.api.AuthorScreenProvider
import com.renrirex.article.api.ClipScreenProvider
import com.renrirex.article.api.PresenterScreenProvider
import com.renrirex.article.api.SectionScreenProvider
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.navigation.MyGBNTabRequest
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.myGBN.screens.myGBN.presentation.state.MyGBNState
import com.renrirex.myaccount.api.MyAccountScreenProvider

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The CoroutineScope is supplied by injection and overrides viewModelScope, so whoever provides
 * that scope decides its lifetime.
 */
class MyGBNViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    val subscriptionProvider: SubscriptionProvider,
    val presenterScreenProvider: PresenterScreenProvider,
    val sectionScreenProvider: SectionScreenProvider,
    val articleScreenProvider: ArticleScreenProvider,
    val authorScreenProvider: AuthorScreenProvider,
    val showDetailsScreenProvider: ShowDetailsScreenProvider,
    val clipScreenProvider: ClipScreenProvider,
    val myAccountScreenProvider: MyAccountScreenProvider,
    private val mainNavigator: MainNavigator,
    val myGBNTabRequest: MyGBNTabRequest,
    val adsConfiguration: AdsConfiguration,
    stateProvider: StateProvider<MyGBNState>,
) : BaseViewModel<MyGBNState>() {

    /**
     * This is read once at construction, so the view observes the provider's own flow. Because a
     * StateFlow is read-only here, every state change has to be made through the provider.
     */
    override val viewState: StateFlow<MyGBNState> = stateProvider.screenState
    /**
     * Every event, whatever its type, goes to the dispatcher with no filtering here. MyGBNModule
     * registers this screen's handlers keyed by event class.
     */
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }

    /**
     * Takes the Activity from the caller and passes it on, because the view model stores no
     * Activity itself.
     */
    fun navigateToOnboarding(activity: Activity) {
        mainNavigator.navigateToOnboarding(activity)
    }
}
