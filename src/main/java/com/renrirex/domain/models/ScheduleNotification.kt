/*
 * Holds an id together with a show's name and date string.
 */
package com.renrirex.domain.models

data class ScheduleNotification (
    val id: Long,
    val showsName: String,
    val showDate: String
)
