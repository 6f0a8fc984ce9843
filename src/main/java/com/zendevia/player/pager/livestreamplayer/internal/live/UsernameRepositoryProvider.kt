/*
 * Builds UsernameRepositoryImpl from three module lookups made when invoked: the feedElementId
 * string, LivestreamUsernameDataSource and LivestreamLogger.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.username.LivestreamUsernameDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.username.data.UsernameRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

internal class UsernameRepositoryProvider(private val thisModule: DiModule) : (ParametersHolder) -> UsernameRepository {
    override fun invoke(parameters: ParametersHolder): UsernameRepository {
        // feedElementId resolves to the page's streamableId in this scope, so usernames are tied
        // to the streamable, not the videoId.
        val streamableId: String = thisModule.provide(createKey("feedElementId", String::class.java), ParametersHolder())
        val dataSource: LivestreamUsernameDataSource =
            thisModule.provide(createKey("", LivestreamUsernameDataSource::class.java), ParametersHolder())
        val logger: LivestreamLogger = thisModule.provide(createKey("", LivestreamLogger::class.java), ParametersHolder())
        // The arguments are passed by position, so their order must match UsernameRepositoryImpl's
        // constructor: streamable ID, data source, then logger.
        return UsernameRepositoryImpl(streamableId, dataSource, logger)
    }
}
