package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.domain

import kotlinx.coroutines.flow.Flow

/** Whether the livestream is paused, after each status change of its channel. */
internal interface PausedRepository {
    fun isPausedStatusEventFlow(): Flow<Boolean>
}
