/*
 * Supplies the "playlistId" string binding by resolving ViewOptions from its module. It returns a
 * playlist id only when the feed resource is a Playlist.
 */
package com.zendevia.player.pager

import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.viewoptions.ViewOptions

internal class FeedViewDataPlaylistIdProvider(private val thisModule: DiModule) : (ParametersHolder) -> String {
    override fun invoke(it: ParametersHolder): String {
        val viewOptions = thisModule.provide<ViewOptions>(createKey("", ViewOptions::class.java), ParametersHolder())
        // Example: a Channel resource yields an empty string even though it carries a channel id.
        return when (val resource = viewOptions.baseOption.feedResource) {
            is FeedResource.Playlist -> resource.playlistId
            else -> ""
        }
    }
}
