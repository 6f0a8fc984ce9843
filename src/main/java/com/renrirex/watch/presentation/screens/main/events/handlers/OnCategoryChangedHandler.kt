/*
 * Handles a category change on the Watch screen in three steps. It stores the selected category in
 * the ViewModel-scoped UI components holder. It then asks the navigator for the matching Watch
 * destination inside a coroutine launched on the injected scope. Finally it logs a page-display
 * analytics event that names the category. The state update and the log call run synchronously,
 * but navigation is launched separately and may finish after handle returns.
 */
package com.renrirex.watch.presentation.screens.main.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.domain.models.Watch
import com.renrirex.navigation.Navigator
import com.renrirex.watch.presentation.screens.main.di.WatchUiComponentsStateHolder
import com.renrirex.watch.presentation.screens.main.events.OnCategoryChanged
import com.renrirex.watch.presentation.screens.main.presentation.navigation.WatchDestination
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnCategoryChangedHandler @Inject constructor(
    @WatchUiComponentsStateHolder private val watchUiComponentsStateHolder: FeatureUiComponentsStateHolder,
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
    private val analyticsLogger: AnalyticsLogger
) : EventHandler{
    override fun handle(event: Event) {
        // Every handler receives the shared Event type, so anything other than OnCategoryChanged
        // is ignored.
        if (event !is OnCategoryChanged) return
        // The holder is updated before navigation starts, so the stored category already matches
        // by the time the destination changes.
        watchUiComponentsStateHolder.setCategory(event.category)
        viewModelScope.launch {
            // Each category is compared with the Watch objects. A category that matches none of
            // the seven falls to else and leaves the destination as it was, although the holder
            // and the analytics log still record it.
            when (event.category) {
                Watch.Live -> navigator.setDestination(WatchDestination.Live)
                Watch.CatchUp -> navigator.setDestination(WatchDestination.CatchUp)
                Watch.Shows -> navigator.setDestination(WatchDestination.Shows)
                Watch.Presenters -> navigator.setDestination(WatchDestination.Presenters)
                Watch.Highlights -> navigator.setDestination(WatchDestination.Highlights)
                Watch.Shorts -> navigator.setDestination(WatchDestination.Shorts)
                Watch.Schedule -> navigator.setDestination(WatchDestination.Schedule)
                else -> Unit
            }
        }
        // pageTargets pairs the Watch page value with the category name; for example, choosing
        // Shows gives the WATCH value followed by the name of Shows. contentType is WATCH_LIVE for
        // every category.
        analyticsLogger.log(
            AnalyticsEvent.PageDisplay(
                pageType = PageType.WATCH.value,
                contentType = ContentType.WATCH_LIVE,
                channelName = null,
                pageTargets = listOf(PageType.WATCH.value, event.category.name),
            )
        )
    }
}
