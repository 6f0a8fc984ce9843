/*
 * Turns player lifecycle events, user control clicks, impressions and shopping events into
 * analytics event objects, each carrying video info built from the event's payload plus the feed
 * context and the current autoplay status. Every payload-based method builds that video info the
 * same way, and only when the payload is a FeedElement; any other payload gives null video info
 * but the event is still produced. Lifecycle events go through mapInternal or
 * mapInternalVideoAnalyticsEvent, which hand quartile progress subtypes to their own progress
 * mappers. The class holds no state of its own, and the autoplay status is read on every call, so
 * the same event mapped at different moments can carry different statuses.
 */
package com.zendevia.player.common.analytics

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.player.PlayerLifecycleAnalyticsEvent
import com.zendevia.analyticsevents.player.VideoAnalyticsEvent
import com.zendevia.analyticsevents.player.VideoEngagedEvent
import com.zendevia.analyticsevents.shopping.ShoppingAnalyticsEvent
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Streamable
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.player.common.Playable
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.shopping.ShoppingEvent
import kotlin.reflect.KClass

class AnalyticsEventsMapper(
    private val feedResourceInfoProvider: FeedResourceInfoProvider,
    private val embedInstanceId: String,
    private val autoPlayStatusObservable: AutoPlayStatusObservable
) {

    /**
     * Played time comes from event.progress.current divided by MILLIS_IN_SECOND, so a current
     * value of 2500 becomes 2.5 seconds. Unlike mapVideoAnalyticsEvent(PlayerEvent), this path
     * yields a non-null event for every PlayerEvent subtype.
     */
    fun map(event: PlayerEvent): PlayerLifecycleAnalyticsEvent {
        return mapInternal(
            playerEvent = event,
            videoInfo = (event.playable.payload as? FeedElement)?.toVideoInfo(
                embedInstanceId = embedInstanceId,
                feedType = feedResourceInfoProvider.feedType,
                channelId = feedResourceInfoProvider.channelId,
                playlistId = feedResourceInfoProvider.playlistId,
                status = autoPlayStatusObservable.autoPlayStatus
            ),
            totalPlayedTimeInSeconds = event.progress.current / MILLIS_IN_SECOND
        )
    }

    /**
     * The video info and the live status are derived independently. A payload that is a Streamable
     * but not a FeedElement yields null video info with a status. A FeedElement that is not a
     * Streamable yields video info with a null status.
     */
    fun mapEngagedEvent(playable: Playable): VideoEngagedEvent {
        val videoInfo = (playable.payload as? FeedElement)?.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId,
            status = autoPlayStatusObservable.autoPlayStatus
        )

        // The `is` check smart-casts the payload so that its status can be read; any
        // non-Streamable payload gives null.
        val liveStatus = playable.payload.run {
            if (this is Streamable) {
                this.status
            } else null
        }

        return VideoEngagedEvent(
            videoInfo = videoInfo,
            liveStreamStatus = liveStatus
        )
    }

    /**
     * Produces the lifecycle-family impression, PlayerLifecycleAnalyticsEvent.OnImpression. The
     * same payload passed to mapVideoAnalyticsEvent(Playable) produces the separate
     * VideoAnalyticsEvent.OnImpression type instead.
     */
    fun mapImpressionEvent(playable: Playable): PlayerLifecycleAnalyticsEvent {
        return PlayerLifecycleAnalyticsEvent.OnImpression(
            videoInfo = (playable.payload as? FeedElement)?.toVideoInfo(
                embedInstanceId = embedInstanceId,
                feedType = feedResourceInfoProvider.feedType,
                channelId = feedResourceInfoProvider.channelId,
                playlistId = feedResourceInfoProvider.playlistId,
                status = autoPlayStatusObservable.autoPlayStatus
            )
        )
    }

    /**
     * This `when` is used as a non-null expression and has no else branch, so it must cover every
     * PlayerEvent subtype. Adding a new subtype fails compilation here until a branch is written,
     * whereas mapInternalVideoAnalyticsEvent silently returns null for it. Every branch passes the
     * same precomputed video info and played time through unchanged.
     */
    private fun mapInternal(
        playerEvent: PlayerEvent,
        videoInfo: VideoInfo?,
        totalPlayedTimeInSeconds: Double,
    ): PlayerLifecycleAnalyticsEvent = when (playerEvent) {
        is PlayerEvent.OnStarted -> {
            PlayerLifecycleAnalyticsEvent.OnStarted(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnPrepared -> {
            PlayerLifecycleAnalyticsEvent.OnPrepared(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnPaused -> PlayerLifecycleAnalyticsEvent.OnPaused(
            videoInfo = videoInfo,
            totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
        )

        is PlayerEvent.OnResumed -> {
            PlayerLifecycleAnalyticsEvent.OnResumed(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnBuffering -> {
            PlayerLifecycleAnalyticsEvent.OnBuffering(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnIdle -> {
            PlayerLifecycleAnalyticsEvent.OnIdle(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnRepeat -> {
            PlayerLifecycleAnalyticsEvent.OnRepeat(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnEnded -> {
            PlayerLifecycleAnalyticsEvent.OnEnded(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnError -> {
            // Only the error branch adds an extra field, and it stores the error's toString()
            // text, so the reported string follows whatever that type's toString produces.
            PlayerLifecycleAnalyticsEvent.OnError(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds,
                playerError = playerEvent.playerError.toString()
            )
        }

        is PlayerEvent.OnSeek -> {
            PlayerLifecycleAnalyticsEvent.OnSeek(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnVideoSizeChanged -> {
            PlayerLifecycleAnalyticsEvent.OnVideoSizeChanged(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnPlaybackProgressChanged -> {
            PlayerLifecycleAnalyticsEvent.OnPlaybackProgressChanged(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnProgress -> {
            // OnProgress has its own subtypes, so the choice of quartile event is delegated to
            // mapProgressEvent instead of being made here.
            mapProgressEvent(
                playerEvent = playerEvent,
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }
    }

    /**
     * Unlike the other overloads, this one always returns a non-null impression event, even when
     * the payload is not a FeedElement and the video info is null.
     */
    fun mapVideoAnalyticsEvent(playable: Playable): VideoAnalyticsEvent.OnImpression {
        return VideoAnalyticsEvent.OnImpression(
            videoInfo = (playable.payload as? FeedElement)?.toVideoInfo(
                embedInstanceId = embedInstanceId,
                feedType = feedResourceInfoProvider.feedType,
                channelId = feedResourceInfoProvider.channelId,
                playlistId = feedResourceInfoProvider.playlistId,
                status = autoPlayStatusObservable.autoPlayStatus
            )
        )
    }

    /**
     * Only started, ended and progress events have a VideoAnalyticsEvent counterpart. Paused,
     * seek, error and every other lifecycle event return null, so callers must handle a missing
     * result.
     */
    fun mapVideoAnalyticsEvent(event: PlayerEvent): VideoAnalyticsEvent? {
        return mapInternalVideoAnalyticsEvent(
            playerEvent = event,
            videoInfo = (event.playable.payload as? FeedElement)?.toVideoInfo(
                embedInstanceId = embedInstanceId,
                feedType = feedResourceInfoProvider.feedType,
                channelId = feedResourceInfoProvider.channelId,
                playlistId = feedResourceInfoProvider.playlistId,
                status = autoPlayStatusObservable.autoPlayStatus
            ),
            totalPlayedTimeInSeconds = event.progress.current / MILLIS_IN_SECOND
        )
    }

    /**
     * Chooses the event by exact KClass equality, not by subtype checks, so only the seven listed
     * classes produce an event. The optional progress is used only by the play, pause and resume
     * clicks; mute, unmute and the fullscreen events ignore it even when it is supplied.
     */
    fun mapVideoAnalyticsEvent(
        eventType: KClass<out VideoAnalyticsEvent>,
        playable: Playable,
        progress: Double? = null
    ): VideoAnalyticsEvent? {
        val videoInfo = (playable.payload as? FeedElement)?.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId,
            status = autoPlayStatusObservable.autoPlayStatus
        )

        // Branches are tested in order, but each one compares against a distinct class, so the
        // order does not change the result.
        return when {
            eventType == VideoAnalyticsEvent.OnClickMute::class -> {
                VideoAnalyticsEvent.OnClickMute(videoInfo)
            }

            eventType == VideoAnalyticsEvent.OnClickUnMute::class -> {
                VideoAnalyticsEvent.OnClickUnMute(videoInfo)
            }

            eventType == VideoAnalyticsEvent.OnClickToPlay::class -> {
                VideoAnalyticsEvent.OnClickToPlay(videoInfo, progress)
            }

            eventType == VideoAnalyticsEvent.OnClickToPause::class -> {
                VideoAnalyticsEvent.OnClickToPause(videoInfo, progress)
            }

            eventType == VideoAnalyticsEvent.OnClickToResume::class -> {
                VideoAnalyticsEvent.OnClickToResume(videoInfo, progress)
            }

            eventType == VideoAnalyticsEvent.OnClickToFullScreen::class -> {
                VideoAnalyticsEvent.OnClickToFullScreen(videoInfo)
            }

            eventType == VideoAnalyticsEvent.OnClickToQuitFullScreen::class -> {
                VideoAnalyticsEvent.OnClickToQuitFullScreen(videoInfo)
            }

            else -> {
                // Reached for any other VideoAnalyticsEvent class, including lifecycle types such
                // as OnStarted, which can only be produced from a PlayerEvent.
                null
            }
        }
    }

    /**
     * The else branch makes this mapping a filter. Any PlayerEvent subtype other than OnStarted,
     * OnEnded or OnProgress, including subtypes added later, maps to null without a compile error.
     */
    private fun mapInternalVideoAnalyticsEvent(
        playerEvent: PlayerEvent,
        videoInfo: VideoInfo?,
        totalPlayedTimeInSeconds: Double
    ): VideoAnalyticsEvent? = when (playerEvent) {
        is PlayerEvent.OnStarted -> {
            VideoAnalyticsEvent.OnStarted(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnEnded -> {
            VideoAnalyticsEvent.OnEnded(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnProgress -> {
            mapVideoAnalyticsProgressEvent(
                playerEvent = playerEvent,
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        else -> {
            null
        }
    }

    /**
     * An exhaustive `when` with no else branch, so a new OnProgress subtype must be added here and
     * in mapVideoAnalyticsProgressEvent before the code compiles. Each subtype maps one-to-one to
     * the lifecycle event with the same name.
     */
    private fun mapProgressEvent(
        playerEvent: PlayerEvent.OnProgress,
        videoInfo: VideoInfo?,
        totalPlayedTimeInSeconds: Double
    ): PlayerLifecycleAnalyticsEvent = when (playerEvent) {
        is PlayerEvent.OnProgress.OnFirstQuartile -> {
            PlayerLifecycleAnalyticsEvent.OnFirstQuartile(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnProgress.OnSecondQuartile -> {
            PlayerLifecycleAnalyticsEvent.OnSecondQuartile(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnProgress.OnThirdQuartile -> {
            PlayerLifecycleAnalyticsEvent.OnThirdQuartile(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> {
            PlayerLifecycleAnalyticsEvent.OnLast90PercentOfTheVideo(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }
    }

    /**
     * Mirrors mapProgressEvent but builds the VideoAnalyticsEvent types. The two progress mappers
     * must be changed together to keep the analytics families consistent.
     */
    private fun mapVideoAnalyticsProgressEvent(
        playerEvent: PlayerEvent.OnProgress,
        videoInfo: VideoInfo?,
        totalPlayedTimeInSeconds: Double
    ): VideoAnalyticsEvent = when (playerEvent) {
        is PlayerEvent.OnProgress.OnFirstQuartile -> {
            VideoAnalyticsEvent.OnFirstQuartile(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnProgress.OnSecondQuartile -> {
            VideoAnalyticsEvent.OnSecondQuartile(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnProgress.OnThirdQuartile -> {
            VideoAnalyticsEvent.OnThirdQuartile(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }

        is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> {
            VideoAnalyticsEvent.OnLast90PercentOfTheVideo(
                videoInfo = videoInfo,
                totalPlayedTimeInSeconds = totalPlayedTimeInSeconds
            )
        }
    }

    companion object {
        /**
         * Declared as a Double so that dividing the progress value by it gives fractional seconds
         * rather than a truncated whole number.
         */
        const val MILLIS_IN_SECOND = 1000.0
    }

    /**
     * Receives the FeedElement directly, so video info is always built here, instead of depending
     * on a payload cast as the playable-based methods do.
     */
    fun mapShoppingAnalyticsEvent(
        event: ShoppingEvent,
        feedElement: FeedElement
    ): ShoppingAnalyticsEvent? {
        val videoInfo = feedElement.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId,
            status = autoPlayStatusObservable.autoPlayStatus
        )

        // Only the three impression kinds listed below are mapped; every other ShoppingEvent
        // returns null, so callers must treat null as "nothing to report".
        return when (event) {
            is ShoppingEvent.ProductListImpression -> {
                ShoppingAnalyticsEvent.OnProductListImpression(
                    videoInfo = videoInfo,
                    productList = event.productList
                )
            }

            is ShoppingEvent.HighLightProductCardImpression -> {
                ShoppingAnalyticsEvent.OnHighLightProductImpression(
                    videoInfo = videoInfo,
                    product = event.product
                )
            }

            is ShoppingEvent.ProductCardImpression -> {
                ShoppingAnalyticsEvent.OnHighLightProductImpression(
                    videoInfo = videoInfo,
                    product = event.product
                )
            }

            else -> null
        }
    }
}
