/*
 * Sealed announcement events: pin text, unpin, or a reset wrapping either.
 */
package com.zendevia.channelconn.announcement

sealed interface LivestreamAnnouncementEvent {
    /**
     * Cannot nest: it holds a Pin or Unpin, never another reset.
     */
    data class ResetEvent(
        val announcementEvent: AnnouncementEvent
    ) : LivestreamAnnouncementEvent

    sealed interface AnnouncementEvent: LivestreamAnnouncementEvent {
        data class Pin(
            val text: String
        ): AnnouncementEvent

        object Unpin: AnnouncementEvent
    }
}
