/*
 * Builds a LivestreamDataProxy backed by a FeedElementLivestreamDataSource over the feed element
 * repository found in the module.
 */
package com.zendevia.storyblock.internal

import com.zendevia.datatracking.internal.utility.LivestreamDataProxy
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.PlayerFeedElementRepository

internal class LivestreamDataProxyFactory(
    private val module: DiModule
) : (ParametersHolder) -> LivestreamDataProxy {

    /**
     * The repository is looked up on each invoke, not at construction, using an empty qualifier
     * and a new ParametersHolder with no arguments, so it must be resolvable from the module by
     * the time this runs.
     */
    override fun invoke(parametersHolder: ParametersHolder): LivestreamDataProxy {
        return LivestreamDataProxy(
            FeedElementLivestreamDataSource(
                module.provide(
                    createKey("", PlayerFeedElementRepository::class.java),
                    ParametersHolder()
                )
            )
        )
    }
}
