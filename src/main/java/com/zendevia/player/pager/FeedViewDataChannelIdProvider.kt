/*
 * Supplies the "channelId" string binding. It resolves ViewOptions from the module it was built
 * with and returns the channel id of a Channel, Playlist or DynamicContent feed resource, or an
 * empty string for any other resource.
 */
package com.zendevia.player.pager

import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.viewoptions.ViewOptions

internal class FeedViewDataChannelIdProvider(private val thisModule: DiModule) : (ParametersHolder) -> String {
    override fun invoke(it: ParametersHolder): String {
        val viewOptions = thisModule.provide<ViewOptions>(createKey("", ViewOptions::class.java), ParametersHolder())
        // Example: a Playlist resource yields its channelId here, not its playlistId.
        return when (val resource = viewOptions.baseOption.feedResource) {
            is FeedResource.Channel -> resource.channelId
            is FeedResource.Playlist -> resource.channelId
            is FeedResource.DynamicContent -> resource.channelId
            else -> ""
        }
    }
}
