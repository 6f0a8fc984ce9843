package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.createRequests
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.request.TrackingRequest
import com.zendevia.datatracking.internal.utility.ConcurrentSet
import com.zendevia.datatracking.internal.utility.toStateName
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress
import com.zendevia.player.lifecycle.PlayerEvent
import java.util.Locale
import java.util.concurrent.TimeUnit

sealed class TrackingEvent {

    /**
     * Fills `requests` for this event. The model may be null, and each subclass passes that on to
     * `createRequests` or ignores it.
     */
    abstract fun initialize(vastModel: VastModel?)

    /**
     * Each event instance keeps its own set, so equal requests are stored once, and adding from
     * more than one thread is allowed.
     */
    internal val requests: ConcurrentSet<TrackingRequest> = ConcurrentSet()

    sealed class GenericEvent : TrackingEvent()

    sealed class PlaybackEvent : TrackingEvent() {

        abstract val playable: Playable

        abstract val playId: String?

        data class OnVideoResumed(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(
                    vastModel?.resumeUrls.createRequests("resume")
                )
            }
        }

        data class OnVideoPaused(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                requests.addAll(
                    vastModel?.pauseUrls.createRequests("pause")
                )
            }
        }

        data class OnUserEngagedWithIntractableVideo(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(
                    eventType = this,
                    eventName = EVENT_NAME,
                ) {
                    // Attach the initial and current player layouts when they map to a known name
                    playable.initialVideoPlayerLayoutState().toStateName()?.let {
                        (this as BasePixelEventRequest).putEventProperty("initial_player_layout", it)
                    }
                    playable.currentVideoPlayerLayoutState().toStateName()?.let {
                        (this as BasePixelEventRequest).putEventProperty("player_layout", it)
                    }
                }
            }

            companion object {
                /**
                 * Pixel event name sent with the layout properties added below.
                 */
                private const val EVENT_NAME = "engagement:interactable_engaged_view"
            }
        }

        data class OnPlaybackQuartile(
            override val playable: Playable,
            override val playId: String?,
            val event: PlayerEvent.OnProgress
        ) : PlaybackEvent() {

            override fun initialize(vastModel: VastModel?) {
                requests.addAll(getProperRequests(vastModel))
            }

            private fun getProperRequests(vastModel: VastModel?): List<TrackingRequest> {
                // The `when` covers every OnProgress subtype, so a new subtype will not compile
                // until it is mapped here.
                return when (event) {
                    is PlayerEvent.OnProgress.OnFirstQuartile -> {
                        vastModel?.firstQuartileTrackingUrls.createRequests(
                            "firstQuartile"
                        )
                    }

                    is PlayerEvent.OnProgress.OnSecondQuartile -> {
                        vastModel?.midpointTrackingUrls.createRequests("midpoint")
                    }

                    is PlayerEvent.OnProgress.OnThirdQuartile -> {
                        vastModel?.thirdQuartileTrackingUrls.createRequests(
                            "thirdQuartile"
                        )
                    }

                    is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> {
                        // The last-90-percent progress event has no VAST tracking URLs of its own,
                        // so it adds no requests.
                        listOf()
                    }
                }
            }
        }

        data class OnPlaybackProgress(
            override val playable: Playable,
            override val playId: String?,
            val progress: Progress,
            val isMuted: Boolean
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                // The filter below needs the formatted time to equal an offset exactly, so only a
                // progress tick that lands in the same whole second as an offset sends its URLs.
                val timeInMillis = progress.current
                val requestTime = millisToTimePassed(timeInMillis)
                requests.addAll(
                    vastModel?.progressEvents?.filter { it.offset == requestTime }?.map { it.url }
                        .createRequests("progress")
                )
            }

            // Formats as HH:MM:SS to match the progress event offsets
            private fun millisToTimePassed(millis: Long): String {
                // Seconds are truncated, so 3,725,500 ms gives "01:02:05"; only offsets written as
                // whole HH:MM:SS can match. Hours are not wrapped at 24.
                val hours = TimeUnit.MILLISECONDS.toHours(millis)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS
                    .toMinutes(hours)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES
                    .toSeconds(minutes) - TimeUnit.HOURS.toSeconds(hours)

                // Locale.US keeps the digits ASCII so the string compares equal to the VAST
                // offsets.
                return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
            }
        }
    }
}
