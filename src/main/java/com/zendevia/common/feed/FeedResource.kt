package com.zendevia.common.feed

import java.io.Serializable

/** Where a feed's content comes from. */
sealed class FeedResource : Serializable {
    object Discovery : FeedResource()

    data class Channel(val channelId: String) : FeedResource()

    data class ChannelHashtag(val channelId: String, val hashtagFilterExpression: String) : FeedResource()

    data class Playlist(val channelId: String, val playlistId: String) : FeedResource()

    /** Content picked by [parameters], e.g. `category` to `[shoes]`. */
    data class DynamicContent(val channelId: String, val parameters: Map<String, List<String>>) : FeedResource()

    data class SingleContent(val contentId: String) : FeedResource()

    /** A shared video link, e.g. `https://host/?fw_video=ID`. */
    data class ShareUrl(val url: String) : FeedResource()

    data class Sku(val channelId: String, val productIds: List<String>) : FeedResource()

    data class VideoADs(val channelId: String, val vastXml: String?) : FeedResource()
}
