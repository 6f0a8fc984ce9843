/*
 * Tells DiffUtil how feed items compare: identity by the feed element's id, full sameness by
 * FeedItem equality, and for same-id items that differ, a FeedChangePayload of three flags naming
 * which of autoplay, picture-in-picture and livestream status changed.
 */
package com.zendevia.videofeed.internal.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zendevia.common.feed.Livestream

internal class FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return oldItem.feedElement.id == newItem.feedElement.id
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: FeedItem, newItem: FeedItem): Any? {
        val autoPlayChanged = oldItem.isAutoPlay != newItem.isAutoPlay
        val pipStateChanged = oldItem.isInPip != newItem.isInPip
        // Status is compared only when both elements are Livestream, since the two type checks
        // smart-cast feedElement so status can be read; any other difference yields all three
        // flags false.
        val statusChanged = when {
            oldItem.feedElement !is Livestream -> false
            newItem.feedElement !is Livestream -> false
            oldItem.feedElement.status != newItem.feedElement.status -> true
            else -> false
        }
        return FeedChangePayload(autoPlayChanged, pipStateChanged, statusChanged)
    }
}
