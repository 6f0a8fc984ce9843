/*
 * Holds one loaded feed page: its parsed nodes, the cursor for the next page, the feed resource
 * and the variant; the played index defaults to 0 and the ad videos to empty.
 */
package com.zendevia.feed.internal.remote

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.remote.model.NodeRemoteModel

internal data class FeedPageSuccess(
    val nodes: List<NodeRemoteModel>,
    val nextCursor: String? = null,
    override val latestPlayedIndex: Int = 0,
    val feedResource: FeedResource,
    override val variant: String,
    override val adsVideo: List<FeedElement> = emptyList(),
) : FeedPageResult {
    /**
     * Prints every property under the label Success.
     */
    override fun toString(): String =
        "Success(nodes=$nodes, nextCursor=$nextCursor, latestPlayedIndex=$latestPlayedIndex, " +
            "feedResource=$feedResource, variant=$variant, adsVideo=$adsVideo)"
}
