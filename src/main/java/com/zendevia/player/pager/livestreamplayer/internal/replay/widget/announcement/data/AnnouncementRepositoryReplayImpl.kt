/*
 * Supplies the replay's announcement text as a state flow built once from the streamable.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.widget.announcement.data

import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Streamable
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class AnnouncementRepositoryReplayImpl(
    streamable: Streamable
) : AnnouncementRepository {
    /**
     * Wraps the livestream's announcement, possibly null, in a state flow that nothing here
     * updates afterwards.
     */
    override val announcementTextFlow: Flow<String?> = when (streamable) {
        is Livestream -> MutableStateFlow(streamable.announcement)
    }
}
