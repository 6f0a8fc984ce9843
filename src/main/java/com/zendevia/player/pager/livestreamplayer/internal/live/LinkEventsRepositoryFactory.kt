/*
 * Builds the LinkEventsRepository by choosing a replay-backed or a live implementation from the
 * isRestream flag given at construction. The replay branch takes three things from thisModule: the
 * feed element id, the details repository and the replay actions repository. It also creates its
 * own logger tagged Restream and Link. The live branch needs only the livestream link data source.
 * The ParametersHolder passed in is never used, and each lookup gets a new empty one.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.link.LivestreamLinkDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventsRepositoryReplayImpl


internal class LinkEventsRepositoryFactory(
    private val isRestream: Boolean,
    private val thisModule: DiModule
) : Function1<ParametersHolder, LinkEventsRepository> {

    override fun invoke(it: ParametersHolder): LinkEventsRepository {
        // isRestream is a constructor value, so one factory instance always returns the same
        // implementation type.
        return if (isRestream) {
            // A String must be bound under the feedElementId qualifier in thisModule; the
            // LivestreamLogger is constructed here rather than resolved.
            LinkEventsRepositoryReplayImpl(
                thisModule.provide<String>(createKey("feedElementId", String::class.java), ParametersHolder()),
                thisModule.provide(createKey("", LivestreamDetailsRepository::class.java), ParametersHolder()),
                thisModule.provide(createKey("", LivestreamReplayActionsRepository::class.java), ParametersHolder()),
                LivestreamLogger("Restream", "Link")
            )
        } else {
            // The live implementation depends only on the link data source, with no feed element
            // id or logger.
            LinkEventsRepositoryLiveImpl(
                thisModule.provide(createKey("", LivestreamLinkDataSource::class.java), ParametersHolder())
            )
        }
    }
}
