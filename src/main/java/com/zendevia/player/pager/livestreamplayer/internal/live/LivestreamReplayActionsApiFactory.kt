/*
 * Wraps the module's HttpClient in a LivestreamReplayActionsApi and builds a new API object each
 * time the factory is invoked.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayActionsApi


internal class LivestreamReplayActionsApiFactory(
    private val thisModule: DiModule
) : Function1<ParametersHolder, LivestreamReplayActionsApi> {

    override fun invoke(it: ParametersHolder): LivestreamReplayActionsApi {
        // Only the HttpClient is needed; the incoming parameters play no part in construction.
        return LivestreamReplayActionsApi(
            thisModule.provide(createKey("", HttpClient::class.java), ParametersHolder())
        )
    }
}
