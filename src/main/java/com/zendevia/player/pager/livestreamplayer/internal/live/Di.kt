/*
 * Assembles the dependency scope for one live livestream page. It feeds the page's identifiers
 * into LivestreamLiveModule, then adds the streamer, heart, username, announcement, chat, channel
 * connector and shopping feature modules. The version argument, V1 by default, goes to
 * LivestreamLiveModule and to the heart, chat and channel connector modules.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.streamerFeatureScopedModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.heartFeatureScopedModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.usernameFeatureScopedModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.announcementFeatureScopedModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.livestreamChatFeatureScopedModule
import com.zendevia.channelconn.channelConnectorScopedModule
import com.zendevia.shopping.shoppingFeatureScopedModule

internal fun livestreamLiveScope(
    videoId: String,
    streamableId: String,
    isRestream: Boolean,
    version: LivestreamPlayerVersion = LivestreamPlayerVersion.V1,
): DiScope = scope {
    module(
        LivestreamLiveModule(streamableId = streamableId, videoId = videoId, isRestream = isRestream, version = version),
    )
    module(streamerFeatureScopedModule)
    module(heartFeatureScopedModule(version))
    module(usernameFeatureScopedModule)
    module(announcementFeatureScopedModule)
    module(livestreamChatFeatureScopedModule(version))
    module(channelConnectorScopedModule(version))
    // Shopping is forced into its light theme only for V2; any other version, including the V1
    // default, passes false.
    module(shoppingFeatureScopedModule(isForceLightTheme = version == LivestreamPlayerVersion.V2))
}
