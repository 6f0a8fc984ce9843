/*
 * Reports playback as consumption actions through SerendipityWrapper. A start sends STOP only when
 * an age-restriction overlay is shown, progress always sends STOP, and resume and end always send
 * PLAY.
 */
package com.welmeren.common.analytics

import android.app.Application
import com.norrilor.serendipity.api.consumption.Consumption
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.serendipity.SerendipityWrapper

/**
 * Reports playback to Serendipity
 */
open class SerendipityAnalyticsClient(application: Application) : AnalyticsClient(application) {

    override fun trackPlaybackStart(
        user: AnalyticsManager.AnalyticsUser?,
        item: PlaybackItem?,
        contentType: String?,
        isTv: Boolean,
        hasAgeRestrictionOverlay: Boolean
    ) {
        if(hasAgeRestrictionOverlay) {
            SerendipityWrapper.getInstance(application).sendConsumption(item, Consumption.Action.STOP, isTv)
        }
    }

    override fun trackPlaybackProgress(playbackItem: PlaybackItem?, isTv: Boolean) {
        // Routes through trackPlaybackStart with the overlay flag forced to true, so a subclass
        // override of that method also handles progress.
        trackPlaybackStart(null, playbackItem, null, isTv, true)
    }

    override fun trackPlaybackResume(playbackItem: PlaybackItem?, isTv: Boolean) {
        // Delegates to trackPlaybackEnd with every other value null, so only the item and isTv
        // matter.
        trackPlaybackEnd(null, null, playbackItem, null, null, null, isTv)
    }

    override fun trackPlaybackEnd(
        user: AnalyticsManager.AnalyticsUser?,
        sharedPrefDataSource: SharedPrefDataSource?,
        playbackItem: PlaybackItem?,
        contentType: String?,
        origin: String?,
        actionOrigin: String?,
        isTv: Boolean
    ) {
        SerendipityWrapper.getInstance(application)
            .sendConsumption(playbackItem, Consumption.Action.PLAY, isTv)
    }

}
