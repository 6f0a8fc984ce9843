/*
 * Maps an optional FeedResource to tracking values: a fixed feed-type label for each subtype, plus
 * the playlist and channel ids that the subtype carries, all fixed at construction.
 */
package com.zendevia.datatracking

import com.zendevia.common.feed.FeedResource

class FeedResourceInfoProvider(
    feedResource: FeedResource?
) {

    /**
     * With no else branch, a new FeedResource subtype won't compile until it gets a label here.
     */
    val feedType: String = when(feedResource) {
        is FeedResource.Channel -> "channel"
        FeedResource.Discovery -> "discover"
        is FeedResource.ChannelHashtag -> "channel_hashtag"
        is FeedResource.Playlist -> "playlist"
        is FeedResource.DynamicContent -> "dynamic_content"
        is FeedResource.ShareUrl -> "share_url"
        is FeedResource.SingleContent -> "single_content"
        is FeedResource.Sku -> "sku"
        is FeedResource.VideoADs -> "video_ads"
        null -> ""
    }

    /**
     * Only Playlist yields an id.
     */
    val playlistId: String? = when(feedResource) {
        is FeedResource.Playlist -> feedResource.playlistId
        else -> null
    }
    /**
     * Discovery, ShareUrl, SingleContent and null yield null; each other subtype supplies its own
     * channelId.
     */
    val channelId: String? = when(feedResource) {
        FeedResource.Discovery -> null
        is FeedResource.Channel -> feedResource.channelId
        is FeedResource.ChannelHashtag -> feedResource.channelId
        is FeedResource.Playlist -> feedResource.channelId
        is FeedResource.VideoADs -> feedResource.channelId
        is FeedResource.DynamicContent -> feedResource.channelId
        is FeedResource.ShareUrl -> null
        is FeedResource.SingleContent -> null
        is FeedResource.Sku -> feedResource.channelId
        null -> null
    }
}
