/*
 * Turns the live announcement event stream into a stream of announcement text. Null events are
 * dropped, a reset event is unwrapped to the announcement it carries, and each announcement
 * becomes its pinned text, or null when unpinned. The mapping runs only while the resulting flow
 * is collected.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.announcement.data

import com.zendevia.channelconn.announcement.LivestreamAnnouncementDataSource
import com.zendevia.channelconn.announcement.LivestreamAnnouncementEvent
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Live announcement implementation of repository, find any announcement event and converts it to flow of text.
 */
internal class AnnouncementRepositoryLiveImpl(
    livestreamAnnouncementDataSource: LivestreamAnnouncementDataSource
) : AnnouncementRepository {

    /**
     * Null events are filtered out rather than mapped, so they never clear the current text. Only
     * an Unpin produces a null downstream.
     */
    override val announcementTextFlow: Flow<String?> = livestreamAnnouncementDataSource
        .announcementEventFlow
        .filterNotNull()
        .map { event ->
            val announcementEvent = when (event) {
                is LivestreamAnnouncementEvent.AnnouncementEvent -> {
                    event
                }
                // A reset event carries the announcement event to apply
                is LivestreamAnnouncementEvent.ResetEvent -> {
                    event.announcementEvent
                }
            }
            announcementEvent.toText()
        }

    /**
     * A Pin yields its text unchanged and an Unpin yields null. Consumers therefore see null as
     * "no announcement".
     */
    private fun LivestreamAnnouncementEvent.AnnouncementEvent.toText(): String? {
        return when (this) {
            is LivestreamAnnouncementEvent.AnnouncementEvent.Pin -> text
            LivestreamAnnouncementEvent.AnnouncementEvent.Unpin -> null
        }
    }
}
