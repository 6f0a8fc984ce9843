package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain

import kotlinx.coroutines.flow.Flow

/** The stream's pinned announcement text; null when none is pinned. */
internal interface AnnouncementRepository {
    val announcementTextFlow: Flow<String?>
}
