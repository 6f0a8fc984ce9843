/*
 * Stateless event signalling that the schedule search should be cleared.
 */
package com.renrirex.watch.presentation.screens.schedule.events

import com.renrirex.core.presentation.Event

data object OnClearSearchClicked : Event
