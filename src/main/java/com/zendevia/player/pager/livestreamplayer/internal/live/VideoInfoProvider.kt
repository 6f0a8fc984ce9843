/*
 * Derives the analytics VideoInfo for the current stream by combining the Streamable, an embed
 * instance id and feed resource details, all resolved from thisModule on each call.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.feed.Streamable
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule


internal class VideoInfoProvider(private val thisModule: DiModule) : Function1<ParametersHolder, VideoInfo> {
    override fun invoke(it: ParametersHolder): VideoInfo {
        // All three lookups run on every invocation, so the result reflects whatever the module
        // supplies at that moment.
        val streamable = thisModule.provide<Streamable>(createKey("", Streamable::class.java), ParametersHolder())
        val embedInstanceId = thisModule.provide<String>(createKey("embedInstanceId", String::class.java), ParametersHolder())
        val feedResourceInfoProvider = thisModule.provide<FeedResourceInfoProvider>(
            createKey("", FeedResourceInfoProvider::class.java),
            ParametersHolder()
        )
        // Feed type, channel id and playlist id are read from the FeedResourceInfoProvider and
        // passed alongside the embed instance id in toVideoInfo's parameter order.
        return streamable.toVideoInfo(
            embedInstanceId,
            feedResourceInfoProvider.feedType,
            feedResourceInfoProvider.channelId,
            feedResourceInfoProvider.playlistId
        )
    }
}
