package com.renrirex.domain.liveupdates

/**
 * One message of a live story (an ongoing notification that a silent push starts, updates or
 * ends). Times are epoch milliseconds; [link] is the page the notification opens.
 */
data class LiveUpdate(
    val id: String,
    val event: Event,
    val updatedAt: Long,
    val title: String,
    val text: String,
    val label: String? = null,
    val link: String? = null,
    val publishedAt: Long? = null,
    val expiresAt: Long? = null,
) {
    enum class Event { START, UPDATE, END }
}
