/*
 * Navigates to the watch screen through the main navigator when the watch icon is clicked, passing
 * along the event's context. Unlike the other handlers, it makes the call directly without
 * launching a coroutine.
 */
package com.renrirex.topstories.presentation.events.handlers

import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.topstories.presentation.events.OnWatchIconClicked
import com.selrivik.analytics.AnalyticsLogger
import javax.inject.Inject

internal class OnWatchIconClickedHandler
    @Inject
    constructor(
        private val navigator: MainNavigator,
        private val analyticsLogger: AnalyticsLogger,
    ) : EventHandler {
        override fun handle(event: Event) {
            // Events of any other type fall through and are ignored.
            when (event) {
                is OnWatchIconClicked -> {
                    navigator.navigateToWatch(
                        context = event.context,
                    )
                }
            }
        }
    }
