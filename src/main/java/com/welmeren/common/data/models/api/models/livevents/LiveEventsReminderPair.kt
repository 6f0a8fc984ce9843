package com.welmeren.common.data.models.api.models.livevents

import com.google.gson.annotations.SerializedName

/**
 * One event's reminder: the two alarm times, in epoch milliseconds.
 */
class LiveEventsReminderPair(
    @SerializedName("event_id")
    var eventId: String? = null,
    @SerializedName("minute_0")
    var minute0: Long = 0,
    @SerializedName("minute_1")
    var minute1: Long = 0
)
