/*
 * Supplies a channel id string taken from the feed resource in the given view options, read anew
 * on every call; the parameters holder is not used.
 */
package com.zendevia.storyblock.internal

import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.viewoptions.ViewOptions

internal class ChannelIdProvider(private val viewOptions: ViewOptions) : (ParametersHolder) -> String {

    override fun invoke(parameters: ParametersHolder): String {
        // Channel, Playlist and DynamicContent all yield their channelId; any other resource gives
        // an empty string.
        return when (val feedResource = viewOptions.baseOption.feedResource) {
            is FeedResource.Channel -> {
                feedResource.channelId
            }
            is FeedResource.Playlist -> {
                feedResource.channelId
            }
            is FeedResource.DynamicContent -> {
                feedResource.channelId
            }
            else -> ""
        }
    }
}
