/*
 * Event carrying the new on/off state of a schedule switch.
 */
package com.renrirex.watch.presentation.screens.schedule.events

import com.renrirex.core.presentation.Event

data class OnSwitchClicked(
    val selected: Boolean,
) : Event
