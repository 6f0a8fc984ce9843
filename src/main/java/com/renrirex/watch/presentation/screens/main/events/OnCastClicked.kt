/*
 * Event with no payload, used as a map key for OnCastClickedHandler.
 */
package com.renrirex.watch.presentation.screens.main.events

import com.renrirex.core.presentation.Event

data object OnCastClicked : Event
