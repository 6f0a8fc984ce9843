/*
 * Builds the VideoInfo record attached to analytics events from a feed item. The public function
 * checks whether the element is a Video or a Livestream and passes the same context fields to a
 * private overload for that type. Both overloads turn a null duration into 0.0, a null CTA flag
 * into false and a null feedType into an empty string.
 */
package com.zendevia.analyticsevents

import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.feed.getVideoId
import com.zendevia.common.getBadge
import com.zendevia.common.hasCta
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.video.Badge

/**
 * Status is passed on as autoPlay, and because the calls below name the argument autoPlay, they
 * resolve to the private overloads rather than back to this function.
 */
internal fun FeedElement.toVideoInfo(
    embedInstanceId: String,
    feedType: String?,
    channelId: String?,
    playlistId: String?,
    status: Boolean? = null
): VideoInfo {
    // This when has no else branch, so it compiles only while Video and Livestream cover every
    // FeedElement case; a new subtype needs a branch here.
    return when (this) {
        is Video -> toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedType,
            channelId = channelId,
            playlistId = playlistId,
            autoPlay = status,
        )

        is Livestream -> toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedType,
            channelId = channelId,
            playlistId = playlistId,
            autoPlay = status,
        )
    }
}

private fun Livestream.toVideoInfo(
    embedInstanceId: String,
    feedType: String?,
    channelId: String?,
    playlistId: String?,
    autoPlay: Boolean? = null
): VideoInfo {
    return if (status == LivestreamStatus.IDLE) {
        // An idle livestream is reported with its trailer's details
        VideoInfo(
            videoId = getVideoId(),
            caption = trailer.caption,
            duration = trailer.duration ?: 0.0,
            badge = trailer.getBadge(),
            height = trailer.height,
            width = trailer.width,
            cta = trailer.hasCta() ?: false,
            isAd = false,
            tags = trailer.hashtags,
            feedType = feedType.orEmpty(),
            channelId = channelId,
            playlistId = playlistId,
            embedInstanceId = embedInstanceId,
            type = VideoType.Livestream.Idle,
            autoPlay = autoPlay,
        )
    } else {
        // In this branch, tags are always empty and isAd is false.
        VideoInfo(
            videoId = getVideoId(),
            caption = caption,
            duration = duration ?: 0.0,
            badge = getBadge(),
            height = height,
            width = width,
            cta = hasCta() ?: false,
            isAd = false,
            tags = listOf(),
            feedType = feedType.orEmpty(),
            channelId = channelId,
            playlistId = playlistId,
            embedInstanceId = embedInstanceId,
            type = when (status) {
                LivestreamStatus.PAUSED,
                LivestreamStatus.ACTIVE -> VideoType.Livestream.Live

                LivestreamStatus.IDLE -> VideoType.Livestream.Idle
                // Completed or replay status maps to Replay only when replayEnabled is true and
                // replay is non-null; for example, REPLAY with replay null is reported as
                // Completed.
                LivestreamStatus.COMPLETED,
                LivestreamStatus.REPLAY -> if (replayEnabled && replay != null) {
                    VideoType.Livestream.Replay
                } else {
                    VideoType.Livestream.Completed
                }
            },
            autoPlay = autoPlay,
        )
    }
}

/**
 * The AD badge sets both isAd and type: an ad reports true with VideoType.Ad, and any other badge
 * reports false with ShortVideo.
 */
private fun Video.toVideoInfo(
    embedInstanceId: String,
    feedType: String?,
    channelId: String?,
    playlistId: String?,
    autoPlay: Boolean? = null,
): VideoInfo = VideoInfo(
    videoId = getVideoId(),
    caption = caption,
    duration = duration ?: 0.0,
    height = height,
    width = width,
    cta = hasCta() ?: false,
    isAd = badge == Badge.AD,
    tags = hashtags,
    feedType = feedType.orEmpty(),
    channelId = channelId,
    playlistId = playlistId,
    embedInstanceId = embedInstanceId,
    badge = getBadge(),
    type = if (badge == Badge.AD) VideoType.Ad else VideoType.ShortVideo,
    autoPlay = autoPlay,
)
