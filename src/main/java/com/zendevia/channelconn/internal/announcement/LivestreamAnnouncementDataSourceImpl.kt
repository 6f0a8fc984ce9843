/*
 * Turns each message on the channel connection into an announcement event, or into null when the
 * message does not concern announcements. A join reply resets the announcement to whatever the
 * server says is pinned now.
 */
package com.zendevia.channelconn.internal.announcement

import com.zendevia.channelconn.announcement.LivestreamAnnouncementDataSource
import com.zendevia.channelconn.announcement.LivestreamAnnouncementEvent
import com.zendevia.channelconn.announcement.LivestreamAnnouncementEvent.AnnouncementEvent
import com.zendevia.channelconn.internal.MessageObservable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * "pin_announcement" (its "text") and "unpin_announcement" events; a join reply's "announcement"
 * (a text, or null for none) resets it.
 */
internal class LivestreamAnnouncementDataSourceImpl(
    messageObservable: MessageObservable,
) : LivestreamAnnouncementDataSource {
    /**
     * This uses map, not mapNotNull: every incoming message yields one emission, null for anything
     * ignored, so collectors must skip the nulls.
     */
    override val announcementEventFlow: Flow<LivestreamAnnouncementEvent?> = messageObservable.messageFlow.map {
        // A pin casts "text" with as, so a pin whose text is missing or not a string throws and
        // ends the flow.
        when (it.eventType) {
            "pin_announcement" -> AnnouncementEvent.Pin(it.payload["text"] as String)
            "unpin_announcement" -> AnnouncementEvent.Unpin
            "phx_reply" -> if (it.status != "error" && it.payload.containsKey("announcement")) {
                // An error reply, or a reply without the key, gives null. With the key present,
                // {"announcement": "Sale"} gives ResetEvent(Pin("Sale")), while {"announcement":
                // null} or a non-string value gives ResetEvent(Unpin).
                LivestreamAnnouncementEvent.ResetEvent(
                    (it.payload["announcement"] as? String)?.let { text -> AnnouncementEvent.Pin(text) } ?: AnnouncementEvent.Unpin
                )
            } else null
            else -> null
        }
    }
}
