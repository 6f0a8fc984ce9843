/*
 * Event carrying the switch's selected value to OnSwitchClickedHandler.
 */
package com.renrirex.presenters.presentation.events

import com.renrirex.core.presentation.Event

data class OnSwitchClicked(val selected: Boolean) : Event
