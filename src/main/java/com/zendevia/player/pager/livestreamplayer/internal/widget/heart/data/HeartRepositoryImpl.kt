/*
 * Adapts the heart data source to HeartRepository: heart events pass through with nulls dropped,
 * and the heart-count-enabled flag is forwarded unchanged.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.data

import com.zendevia.channelconn.heart.LivestreamHeartDataSource
import com.zendevia.channelconn.heart.LivestreamHeartEvent
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain.HeartRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

internal class HeartRepositoryImpl(
    private val livestreamHeartDataSource: LivestreamHeartDataSource,
) : HeartRepository {
    /**
     * filterNotNull drops null emissions, so collectors only receive actual heart events.
     */
    override val heartFlow: Flow<LivestreamHeartEvent> =
        livestreamHeartDataSource.heartEventFlow.filterNotNull()
    override val heartCountEnabledFlow: Flow<Boolean> = livestreamHeartDataSource.heartCountEnabledFlow
}
