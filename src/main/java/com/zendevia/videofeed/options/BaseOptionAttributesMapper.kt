/*
 * Turns the feed-source attributes of a styled attribute array into a BaseOption. The integer
 * feed-resource attribute picks one of four FeedResource kinds. The helpers then read the string
 * IDs that kind needs, and they reject missing or blank IDs with IllegalStateException.
 */
package com.zendevia.videofeed.options

import android.content.res.TypedArray

import com.zendevia.common.feed.FeedResource
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.BaseOption

internal object BaseOptionAttributesMapper {
    private const val DEFAULT_FEED_RESOURCE_INDEX = 0

    internal fun from(a: TypedArray): BaseOption {
        return BaseOption.Builder()
            .feedResource(getFeedResource(a))
            .build()
    }

    /**
     * Index 0, which is also the default when the attribute is unset, needs no ID. Index 2 reads
     * the channel ID before the playlist ID, so with channel "abc" and no playlist ID the call
     * fails on the playlist check. Any index other than 0 to 3 throws.
     */
    private fun getFeedResource(typedArray: TypedArray): FeedResource {
        return when (
            typedArray.getInt(
                R.styleable.FwVideoFeedView_fw_feedResource,
                DEFAULT_FEED_RESOURCE_INDEX
            )
        ) {
            0 -> FeedResource.Discovery
            1 -> FeedResource.Channel(getChannelId(typedArray))
            2 -> FeedResource.Playlist(getChannelId(typedArray), getPlaylistId(typedArray))
            3 -> FeedResource.SingleContent(getElementId(typedArray))
            else -> error("Illegal feed resource")
        }
    }

    /**
     * orEmpty turns a missing string into an empty one, so absent and blank values fail the same
     * isBlank check. The channel and playlist readers below follow the same pattern.
     */
    private fun getElementId(typedArray: TypedArray): String {
        return typedArray.getString(R.styleable.FwVideoFeedView_fw_contentId).orEmpty().also {
            if (it.isBlank()) error("Illegal Element ID")
        }
    }

    private fun getChannelId(typedArray: TypedArray): String {
        return typedArray.getString(R.styleable.FwVideoFeedView_fw_channelId).orEmpty().also {
            if (it.isBlank()) error("Illegal Channel ID")
        }
    }

    private fun getPlaylistId(typedArray: TypedArray): String {
        return typedArray.getString(R.styleable.FwVideoFeedView_fw_playlistId).orEmpty().also {
            if (it.isBlank()) error("Illegal Playlist ID")
        }
    }
}
