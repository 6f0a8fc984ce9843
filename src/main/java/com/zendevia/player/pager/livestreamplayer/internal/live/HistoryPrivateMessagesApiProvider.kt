/*
 * Creates a LivestreamHistoryPrivateMessagesApi on each call, the same way as the public history
 * API: HttpClient is resolved from the construction-time module when invoke runs and is passed as
 * the only constructor argument.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApi

internal class HistoryPrivateMessagesApiProvider(private val thisModule: DiModule) : (ParametersHolder) -> LivestreamHistoryPrivateMessagesApi {
    override fun invoke(parameters: ParametersHolder): LivestreamHistoryPrivateMessagesApi {
        val httpClient: HttpClient = thisModule.provide(createKey("", HttpClient::class.java), ParametersHolder())
        return LivestreamHistoryPrivateMessagesApi(httpClient = httpClient)
    }
}
