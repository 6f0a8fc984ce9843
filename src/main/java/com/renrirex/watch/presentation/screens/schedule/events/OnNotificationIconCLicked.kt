/*
 * Event carrying a show's name, id, date text and whether its schedule is active.
 */
package com.renrirex.watch.presentation.screens.schedule.events

import com.renrirex.core.presentation.Event

data class OnNotificationIconCLicked(
    val showsName: String,
    val showId: Long,
    val showDate: String,
    val isScheduleActive: Boolean,
) : Event
