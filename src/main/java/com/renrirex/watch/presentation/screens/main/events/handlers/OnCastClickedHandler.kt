/*
 * Injectable handler registered for OnCastClicked; it returns at once for any other event type and
 * does nothing further in the code shown.
 */
package com.renrirex.watch.presentation.screens.main.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.watch.presentation.screens.main.events.OnCastClicked

import javax.inject.Inject

class OnCastClickedHandler @Inject constructor() : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnCastClicked) return
    }

}
