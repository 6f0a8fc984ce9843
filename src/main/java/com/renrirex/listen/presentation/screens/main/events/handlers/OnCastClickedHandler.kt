/*
 * Accepts any event but only checks for OnCastClicked, and that branch does nothing, so a cast
 * click has no effect here.
 */
package com.renrirex.listen.presentation.screens.main.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.listen.presentation.screens.main.events.OnCastClicked
import javax.inject.Inject

internal class OnCastClickedHandler @Inject constructor() : com.renrirex.core.presentation.EventHandler {

    override fun handle(event: Event) {
        if (event is OnCastClicked) {
            // Cast clicks currently trigger no action
        }
    }
}
