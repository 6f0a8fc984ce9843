/*
 * Creates the livestream details repository from four dependencies resolved out of thisModule: the
 * details API, its mapper, the feed element id string and an IO coroutine scope. The incoming
 * ParametersHolder is ignored, and each lookup receives a new empty one.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.details.data.LivestreamDetailsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.LivestreamDetailsApi
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.mapper.LivestreamDetailMapper
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository


import kotlinx.coroutines.CoroutineScope

internal class LivestreamDetailsRepositoryFactory(
    private val thisModule: DiModule
) : Function1<ParametersHolder, LivestreamDetailsRepository> {

    override fun invoke(it: ParametersHolder): LivestreamDetailsRepository {
        // Both the String under feedElementId and the CoroutineScope under
        // COROUTINE_SCOPE_IO_QUALIFIER must be bound in the module under exactly these qualifier
        // strings, and they are passed in this constructor order.
        return LivestreamDetailsRepositoryImpl(
            thisModule.provide(createKey("", LivestreamDetailsApi::class.java), ParametersHolder()),
            thisModule.provide(createKey("", LivestreamDetailMapper::class.java), ParametersHolder()),
            thisModule.provide<String>(createKey("feedElementId", String::class.java), ParametersHolder()),
            thisModule.provide(createKey("COROUTINE_SCOPE_IO_QUALIFIER", CoroutineScope::class.java), ParametersHolder())
        )
    }
}
