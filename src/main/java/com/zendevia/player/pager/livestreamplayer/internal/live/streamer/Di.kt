package com.zendevia.player.pager.livestreamplayer.internal.live.streamer

import com.zendevia.di.module.DiModule
import com.zendevia.di.functions.module
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.data.ActiveStreamersRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.domain.ActiveStreamersRepository

/** The active streamers of a live livestream's scope, from its channel's streamer events. */
internal val streamerFeatureScopedModule: DiModule = module {
    singleProvide<ActiveStreamersRepository> { ActiveStreamersRepositoryImpl(dataSource = provide()) }
}
