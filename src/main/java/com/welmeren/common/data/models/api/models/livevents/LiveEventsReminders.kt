package com.welmeren.common.data.models.api.models.livevents

import com.google.gson.annotations.SerializedName

/**
 * The stored live-event reminders.
 */
class LiveEventsReminders(
    @SerializedName("reminder_timestamps")
    var reminderTimestamps: List<LiveEventsReminderPair> = emptyList()
)
