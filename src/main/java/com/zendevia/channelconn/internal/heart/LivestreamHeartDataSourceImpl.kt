/*
 * Exposes heart data as two cold flows over the socket manager's message stream: one yields heart
 * counts and the other yields the enabled flag. Each wrapper builds a new collector on every
 * collect call. Every subscriber therefore filters the shared stream on its own, and nothing is
 * kept between messages.
 */
package com.zendevia.channelconn.internal.heart

import com.zendevia.channelconn.heart.LivestreamHeartDataSource
import com.zendevia.channelconn.heart.LivestreamHeartEvent
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.LivestreamWebSocketManager
import com.zendevia.channelconn.internal.MessageObservable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LivestreamHeartDataSourceImpl(
    messageObservable: MessageObservable
) : LivestreamHeartDataSource {
    /**
     * The constructor argument must be a LivestreamWebSocketManager, because any other
     * MessageObservable fails this cast when the instance is built.
     */
    override val heartEventFlow: Flow<LivestreamHeartEvent> = HeartMappedFlow(
        flow = (messageObservable as LivestreamWebSocketManager).messageFlow,
        dataSource = this
    )
    override val heartCountEnabledFlow: Flow<Boolean> = HeartFilteredFlow(
        flow = (messageObservable as LivestreamWebSocketManager).messageFlow,
        dataSource = this
    )


    companion object {
        // This list decides which messages HeartBatchCollector looks at. A type added here also
        // needs a branch there, or it maps to null and is dropped.
        internal val HEART_EVENT_TYPES = listOf(
            "heart_batch",
            "join_batch"
        )
    }
}

/** Maps socket messages to heart events. */
internal class HeartMappedFlow(
    private val flow: Flow<LivestreamMessage>,
    private val dataSource: LivestreamHeartDataSourceImpl
) : Flow<LivestreamHeartEvent> {
    override suspend fun collect(collector: FlowCollector<LivestreamHeartEvent>) {
        flow.collect(HeartBatchCollector(collector, dataSource))
    }
}

/** Maps reply messages to the "hearts count enabled" flag. */
internal class HeartFilteredFlow(
    private val flow: Flow<LivestreamMessage>,
    private val dataSource: LivestreamHeartDataSourceImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(HeartCountEnabledCollector(collector, dataSource))
    }
}
