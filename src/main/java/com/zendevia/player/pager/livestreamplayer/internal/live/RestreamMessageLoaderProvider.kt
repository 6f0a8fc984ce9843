/*
 * Creates a RestreamMessageLoader on each call from HttpClient and LoadConfig, both resolved from
 * the module at call time.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.network.http.HttpClient
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageLoader

internal class RestreamMessageLoaderProvider(private val thisModule: DiModule) : (ParametersHolder) -> RestreamMessageLoader {
    override fun invoke(parameters: ParametersHolder): RestreamMessageLoader {
        val httpClient: HttpClient = thisModule.provide(createKey("", HttpClient::class.java), ParametersHolder())
        // LoadConfig comes through the module rather than being constructed here, so replacing its
        // binding changes the loader's settings without touching this provider.
        val loadConfig: RestreamMessageLoader.LoadConfig =
            thisModule.provide(createKey("", RestreamMessageLoader.LoadConfig::class.java), ParametersHolder())
        return RestreamMessageLoader(
            httpClient,
            loadConfig,
        )
    }
}
