package com.renrirex.shows.shows.presentation.events

import com.renrirex.core.presentation.Event

/**
 * Carries the switch's new value, which is copied into UiComponentsState.isSwitchCheck.
 */
data class OnSwitchClicked(val selected: Boolean) : Event
