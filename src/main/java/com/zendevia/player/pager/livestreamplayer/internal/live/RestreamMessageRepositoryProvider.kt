/*
 * Gathers five dependencies from the module when invoked and builds RestreamMessageRepository from
 * them. Two are renamed on the way: the feedElementId string becomes livestreamId and the
 * DEVICE_ID_QUALIFIER string becomes guestId.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.feed.Streamable
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageLoader
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamMessageRepository
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper

internal class RestreamMessageRepositoryProvider(private val thisModule: DiModule) : (ParametersHolder) -> RestreamMessageRepository {
    override fun invoke(parameters: ParametersHolder): RestreamMessageRepository {
        // Both IDs are plain Strings, so only their qualifiers tell them apart; swapping the keys
        // would send the device ID as the livestream ID without any type error.
        val streamableId: String = thisModule.provide(createKey("feedElementId", String::class.java), ParametersHolder())
        val deviceId: String = thisModule.provide(createKey("DEVICE_ID_QUALIFIER", String::class.java), ParametersHolder())
        val messageLoader: RestreamMessageLoader =
            thisModule.provide(createKey("", RestreamMessageLoader::class.java), ParametersHolder())
        val timeHelper: TimeHelper = thisModule.provide(createKey("", TimeHelper::class.java), ParametersHolder())
        val streamable: Streamable = thisModule.provide(createKey("", Streamable::class.java), ParametersHolder())
        return RestreamMessageRepository(
            livestreamId = streamableId,
            guestId = deviceId,
            messageLoader = messageLoader,
            timeHelper = timeHelper,
            streamable = streamable,
        )
    }
}
