/*
 * Handler bound to OnAccountClicked.
 */
package com.renrirex.screens.settings.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler

import javax.inject.Inject

internal class OnAccountClickedHandler @Inject constructor() : EventHandler {
    override fun handle(event: Event) {
        // Every event type, including OnAccountClicked, falls into the else branch and returns
        // Unit.
        when(event) {
            else -> Unit
        }
    }
}
