/*
 * Event carrying the schedule date the user picked from the strip.
 */
package com.renrirex.watch.presentation.screens.schedule.events

import com.renrirex.core.presentation.Event
import com.renrirex.uicomponents.SelriVikScheduleDate

data class OnDateChanged(val date: SelriVikScheduleDate) : Event
