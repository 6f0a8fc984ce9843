package com.zendevia.player.pager

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamStatus

/** One page of the full-screen player: a feed element and the kind of page that shows it. */
internal data class PagerItem(
    val feedElement: FeedElement,
    val type: ItemType,
) {
    enum class ItemType { VIDEO, LIVE, TRAILER, REPLAY, COMPLETED }

    /** Stable while the element keeps its kind of page; a new kind gets a new page. */
    val id: Long = "${feedElement.id}:$type".hashCode().toLong()

    companion object {
        fun from(feedElement: FeedElement): PagerItem = PagerItem(
            feedElement,
            when (feedElement) {
                is Video -> ItemType.VIDEO
                is Livestream -> when (feedElement.status) {
                    LivestreamStatus.IDLE -> ItemType.TRAILER
                    LivestreamStatus.ACTIVE, LivestreamStatus.PAUSED -> ItemType.LIVE
                    LivestreamStatus.REPLAY -> ItemType.REPLAY
                    LivestreamStatus.COMPLETED -> ItemType.COMPLETED
                }
            },
        )
    }
}
