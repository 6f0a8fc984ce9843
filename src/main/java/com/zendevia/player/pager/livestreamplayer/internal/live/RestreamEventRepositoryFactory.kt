/*
 * Creates a RestreamEventRepository on top of the replay actions repository resolved from
 * thisModule and ignores the parameters passed to the factory.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.restream.RestreamEventRepository


internal class RestreamEventRepositoryFactory(
    private val thisModule: DiModule
) : Function1<ParametersHolder, RestreamEventRepository> {

    override fun invoke(it: ParametersHolder): RestreamEventRepository {
        // This is the same LivestreamReplayActionsRepository key that LinkEventsRepositoryFactory
        // resolves for its replay branch.
        return RestreamEventRepository(
            thisModule.provide(createKey("", LivestreamReplayActionsRepository::class.java), ParametersHolder())
        )
    }
}
