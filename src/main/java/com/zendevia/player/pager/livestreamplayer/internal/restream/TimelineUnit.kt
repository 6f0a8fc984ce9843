/*
 * Splits replay time into 200 ms buckets, with extensions that turn seconds or durations into
 * whole bucket indices.
 */
package com.zendevia.player.pager.livestreamplayer.internal.restream

import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import kotlin.time.Duration

const val TimelineUnit: Long = 200 // Milliseconds

/**
 * Truncates toward zero, so 1.5 s becomes 1500 ms and 1500 / 200 = 7.
 */
val Double.inWholeTimelineUnit: Long
    get() = (this * 1000).toLong() / TimelineUnit

val Long.inWholeTimelineUnit: Long
    get() = (this * 1000) / TimelineUnit

val ChatMessage.elapsedTimeTimelineUnit: Long
    get() = elapsedTime.inWholeTimelineUnit

val Duration.inWholeTimelineUnit: Long
    get() = inWholeMilliseconds / TimelineUnit
