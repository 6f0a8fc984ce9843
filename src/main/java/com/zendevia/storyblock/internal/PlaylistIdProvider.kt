/*
 * Supplies the playlist id from the feed resource in the view options, read on every call; the
 * parameters holder is not used.
 */
package com.zendevia.storyblock.internal

import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.viewoptions.ViewOptions

internal class PlaylistIdProvider(private val viewOptions: ViewOptions) : (ParametersHolder) -> String {

    override fun invoke(parameters: ParametersHolder): String {
        // Only a Playlist resource gives a playlist id here; Channel, DynamicContent or any other
        // resource yields an empty string.
        return when (val feedResource = viewOptions.baseOption.feedResource) {
            is FeedResource.Playlist -> {
                feedResource.playlistId
            }
            else -> ""
        }
    }
}
