/*
 * Builds the live announcement repository on demand: each call looks up
 * LivestreamAnnouncementDataSource from the module passed in at construction and wraps it in
 * AnnouncementRepositoryLiveImpl.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.channelconn.announcement.LivestreamAnnouncementDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.announcement.data.AnnouncementRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository

internal class AnnouncementRepositoryProvider(private val thisModule: DiModule) : (ParametersHolder) -> AnnouncementRepository {
    override fun invoke(parameters: ParametersHolder): AnnouncementRepository {
        // The lookup runs at call time, so the data source only needs to be bound by the time a
        // repository is first requested.
        val dataSource: LivestreamAnnouncementDataSource =
            thisModule.provide(createKey("", LivestreamAnnouncementDataSource::class.java), ParametersHolder())
        return AnnouncementRepositoryLiveImpl(
            dataSource,
        )
    }
}
