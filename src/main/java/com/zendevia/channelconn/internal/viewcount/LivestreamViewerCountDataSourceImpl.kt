/*
 * Maps channel messages to viewer-count events, dropping any message without a numeric count.
 */
package com.zendevia.channelconn.internal.viewcount

import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.viewercount.LivestreamViewerCountDataSource
import com.zendevia.channelconn.viewercount.LivestreamViewerCountEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** "viewer_count" events and the join reply's "viewer_count". */
internal class LivestreamViewerCountDataSourceImpl(
    messageObservable: MessageObservable,
) : LivestreamViewerCountDataSource {
    override val viewerCountEventFlow: Flow<LivestreamViewerCountEvent> = messageObservable.messageFlow.mapNotNull {
        // Error replies are skipped even if they carry a count; 42.0 becomes 42, and a missing or
        // non-numeric "viewer_count" yields nothing.
        if (it.eventType == "viewer_count" || (it.eventType == "phx_reply" && it.status != "error")) {
            (it.payload["viewer_count"] as? Number)?.let { count -> LivestreamViewerCountEvent(count.toInt()) }
        } else null
    }
}
