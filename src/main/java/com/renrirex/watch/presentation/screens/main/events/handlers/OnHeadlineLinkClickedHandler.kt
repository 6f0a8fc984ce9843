/*
 * Sends a clicked headline link to its Watch section. Other events are ignored. For a link, a
 * coroutine in the view model scope matches its type string against the HeadlineLinkType values.
 * On a match it first stores the Watch category in the qualified UI state holder and then sets the
 * matching WatchDestination on the navigator.
 */
package com.renrirex.watch.presentation.screens.main.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.domain.models.HeadlineLinkType
import com.renrirex.domain.models.Watch
import com.renrirex.navigation.Navigator
import com.renrirex.watch.presentation.screens.main.di.WatchUiComponentsStateHolder
import com.renrirex.watch.presentation.screens.main.events.OnHeadlineLinkClicked
import com.renrirex.watch.presentation.screens.main.presentation.navigation.WatchDestination

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The qualifier picks which FeatureUiComponentsStateHolder binding gets injected.
 */
class OnHeadlineLinkClickedHandler @Inject constructor(
    @WatchUiComponentsStateHolder private val watchUiComponentsStateHolder: FeatureUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope,
    private val navigator: Navigator
) : EventHandler {

    override fun handle(event: Event) {
        // Every Event may be passed here, so any other event returns at once.
        if (event !is OnHeadlineLinkClicked) return
        // handle returns before this work finishes, and the work is cancelled with the scope.
        viewModelScope.launch {
            // Unknown link types are ignored
            when (event.headlineLink.type) {
                // Only the raw type string is compared. A link whose type equals
                // HeadlineLinkType.Shows.type sets Watch.Shows and then WatchDestination.Shows.
                HeadlineLinkType.Schedule.type -> {
                    watchUiComponentsStateHolder.setCategory(Watch.Schedule)
                    navigator.setDestination(WatchDestination.Schedule)
                }
                HeadlineLinkType.Highlights.type -> {
                    watchUiComponentsStateHolder.setCategory(Watch.Highlights)
                    navigator.setDestination(WatchDestination.Highlights)
                }
                HeadlineLinkType.Shows.type -> {
                    watchUiComponentsStateHolder.setCategory(Watch.Shows)
                    navigator.setDestination(WatchDestination.Shows)
                }
                HeadlineLinkType.Shorts.type -> {
                    watchUiComponentsStateHolder.setCategory(Watch.Shorts)
                    navigator.setDestination(WatchDestination.Shorts)
                }
            }
        }
    }
}
