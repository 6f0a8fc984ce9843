/*
 * Turns a category selection into UI state and navigation. The chosen category goes straight into
 * the injected Listen state holder. A coroutine on the injected scope then asks the navigator for
 * the matching Listen destination.
 */
package com.renrirex.listen.presentation.screens.main.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.domain.models.Listen
import com.renrirex.listen.presentation.screens.main.events.OnCategoryChanged
import com.renrirex.listen.presentation.screens.main.presentation.navigation.ListenDestination
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnCategoryChangedHandler @Inject constructor(
    @com.renrirex.listen.presentation.screens.main.di.ListenUiComponentsStateHolder
    private val listenUiComponentsStateHolder: FeatureUiComponentsStateHolder,
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope
) : com.renrirex.core.presentation.EventHandler {

    override fun handle(event: Event) {
        if (event is OnCategoryChanged) {
            // This runs before and outside the coroutine, so the state holder shows the new
            // category even for Podcasts, which triggers no navigation.
            listenUiComponentsStateHolder.setCategory(event.category)
            // setDestination is called inside a launched coroutine, so handle returns before the
            // destination is set.
            viewModelScope.launch {
                when (event.category) {
                    Listen.Live -> navigator.setDestination(ListenDestination.ListenLiveDestination)
                    Listen.Shows -> navigator.setDestination(ListenDestination.ListenShowsDestination)
                    Listen.Presenters -> navigator.setDestination(ListenDestination.ListenPresentersDestination)
                    Listen.Podcasts -> {
                        // Do Nothing
                    }
                }
            }
        }
    }
}
