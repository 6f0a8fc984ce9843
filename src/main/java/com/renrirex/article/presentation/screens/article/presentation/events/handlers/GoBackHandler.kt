/*
 * Turns a GoBack event into a navigation request for SharedDestinations.BackDestination, launched
 * on the injected scope; events of any other type fall through the when and are ignored.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.GoBack
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GoBackHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val navigator: Navigator
) : EventHandler
{
    override fun handle(event: Event) {
        when(event) {
            is GoBack -> {
                viewModelScope.launch {
                    // The Navigator carries out the navigation; this handler only sets the
                    // destination and keeps no state.
                    navigator.setDestination(destination = SharedDestinations.BackDestination)
                }
            }
        }
    }
}
