/*
 * Maps the channel's livestream status events to paused flags.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.data

import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.domain.PausedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

/** The channel's status events, each as paused or not ([PausedStatusCollector]). */
internal class PausedRepositoryImpl(
    private val statusDataSource: LivestreamStatusDataSource,
) : PausedRepository {
    /**
     * Cold flow: each collection subscribes to statusEventFlow anew, drops null events and lets
     * PausedStatusCollector emit into this flow's collector.
     */
    override fun isPausedStatusEventFlow(): Flow<Boolean> = flow {
        statusDataSource.statusEventFlow.filterNotNull().collect(PausedStatusCollector(this))
    }
}
