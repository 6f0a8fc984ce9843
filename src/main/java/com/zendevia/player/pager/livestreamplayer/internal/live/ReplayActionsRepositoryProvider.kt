/*
 * Builds LivestreamReplayActionsRepositoryImpl from two module lookups made at call time: the
 * feedElementId string and LivestreamReplayActionsApi.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayActionsApi
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayActionsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository

internal class ReplayActionsRepositoryProvider(private val thisModule: DiModule) : (ParametersHolder) -> LivestreamReplayActionsRepository {
    override fun invoke(parameters: ParametersHolder): LivestreamReplayActionsRepository {
        // In this scope feedElementId is bound to the page's streamableId, so the repository is
        // keyed by the streamable rather than the video. For a page built with streamableId "s1"
        // and videoId "v1", it receives "s1".
        val streamableId: String = thisModule.provide(createKey("feedElementId", String::class.java), ParametersHolder())
        val api: LivestreamReplayActionsApi =
            thisModule.provide(createKey("", LivestreamReplayActionsApi::class.java), ParametersHolder())
        return LivestreamReplayActionsRepositoryImpl(streamableId, api)
    }
}
