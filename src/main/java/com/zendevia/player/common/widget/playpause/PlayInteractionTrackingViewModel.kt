package com.zendevia.player.common.widget.playpause

import androidx.lifecycle.ViewModel
import com.zendevia.analyticsevents.player.VideoAnalyticsEvent
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.Player

/** Tells the host app which of play, pause or resume a tap on the video asked for. */
internal class PlayInteractionTrackingViewModel(
    private val analyticsEventsMapper: AnalyticsEventsMapper,
    private val videoAnalystsReporter: VideoAnalystsReporter,
) : ViewModel() {

    private var hasStarted = false

    private val startListener = object : StateListener {
        override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
            if (state == PlayerState.Playing) hasStarted = true
        }
    }

    fun registerPlaybackLifeCycle(player: Player) {
        player.addPlayerStateListener(startListener)
    }

    /** Called before the tap toggles [player], so its state is the one the tap changes. */
    fun makeAnalyticsEventAndCallback(player: Player, playable: Playable, playId: String) {
        val eventType = when {
            player.isPlaying -> VideoAnalyticsEvent.OnClickToPause::class
            hasStarted -> VideoAnalyticsEvent.OnClickToResume::class
            else -> VideoAnalyticsEvent.OnClickToPlay::class
        }
        val seconds = player.currentProgress.current / AnalyticsEventsMapper.MILLIS_IN_SECOND
        analyticsEventsMapper.mapVideoAnalyticsEvent(eventType, playable, seconds)?.let(videoAnalystsReporter::report)
    }
}
