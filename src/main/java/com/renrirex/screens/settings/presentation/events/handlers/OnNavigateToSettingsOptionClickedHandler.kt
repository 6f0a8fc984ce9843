/*
 * Launches a coroutine in the injected scope that passes a NavigateToSettingsOption destination to
 * the navigator. Any other event is ignored.
 */
package com.renrirex.screens.settings.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator
import com.renrirex.screens.settings.presentation.events.NavigateToSettingsOption

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnNavigateToSettingsOptionClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        // Only NavigateToSettingsOption is matched; other events fall through to Unit.
        when (event) {
            is NavigateToSettingsOption ->
                viewModelScope.launch {
                    // handle returns before this runs. If the scope is already cancelled, the
                    // coroutine is cancelled and the destination is never set.
                    navigator.setDestination(event.destination)
                }

            else -> Unit
        }
    }
}
