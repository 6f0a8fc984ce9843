/*
 * Assembles the livestream progress tracker from the event tracking repository, the event tracker
 * and a play id string, all resolved from thisModule. The play id qualifier is held in a companion
 * constant instead of being written inline.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.EventTrackingRepository
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamProgressTracker
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamProgressTrackerImpl


internal class LivestreamProgressTrackerFactory(
    private val thisModule: DiModule
) : Function1<ParametersHolder, LivestreamProgressTracker> {

    override fun invoke(it: ParametersHolder): LivestreamProgressTracker {
        // A new tracker is built on every invocation, and the ParametersHolder argument is never
        // consulted.
        return LivestreamProgressTrackerImpl(
            thisModule.provide(createKey("", EventTrackingRepository::class.java), ParametersHolder()),
            thisModule.provide(createKey("", EventTracker::class.java), ParametersHolder()),
            thisModule.provide<String>(createKey(PLAY_ID, String::class.java), ParametersHolder())
        )
    }

    companion object {
        /**
         * Qualifier under which the play id String is looked up.
         */
        const val PLAY_ID = "playId"
    }
}
