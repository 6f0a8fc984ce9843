/*
 * Defines the contract for a playback component that screens render through composables and
 * control through plain calls. The keyed VideoPlayer overload attaches a caller-chosen key to a
 * video. pausePlayer, continueInPictureInPicture, returnFromPictureInPicture and the
 * picture-in-picture composables then take that same key to target the video. Cast state is passed
 * to the video and pause calls as an Int. Playback analytics leave through the onPlayingEvent
 * callback. Audio has its own play, pause and stop calls plus a separate AudioPlayer composable.
 */
package com.renrirex.api

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.navigation.Destination
import com.selrivik.analytics.PlaybackEventData

const val LivePlayerKey = "live"

interface PlayerProvider {
    /**
     * This overload takes no key, so nothing here can target its player with the key-based calls
     * below.
     */
    @Composable
    fun VideoPlayer(
        ads: SimpleStreamAds?,
        description: String,
        textSizeFactor: Double?,
        thumbnailUrl: String?,
        onShouldStickChanged: ((Boolean) -> Unit)?,
        shouldStick: Boolean,
        canDisplayPreRoll: Boolean,
        castConnectionState: Int,
        castPlayingStatus: Boolean,
        isFromArticle: Boolean,
        isLive: Boolean,
        shouldIncludeDivider: Boolean,
        autoPlayMediaCondition: Int,
        onPlayingEvent: (analyticsEvent: PlaybackEventData) -> Unit,
    )

    /**
     * Same as the overload above, plus a key and a retry callback. The key is the handle that
     * pausePlayer and the picture-in-picture methods take.
     */
    @Composable
    fun VideoPlayer(
        ads: SimpleStreamAds?,
        description: String,
        textSizeFactor: Double?,
        thumbnailUrl: String?,
        onShouldStickChanged: ((Boolean) -> Unit)?,
        shouldStick: Boolean,
        canDisplayPreRoll: Boolean,
        castConnectionState: Int,
        castPlayingStatus: Boolean,
        isFromArticle: Boolean,
        isLive: Boolean,
        shouldIncludeDivider: Boolean,
        autoPlayMediaCondition: Int,
        key: Any?,
        onRetryLoading: (() -> Unit)?,
        onPlayingEvent: (analyticsEvent: PlaybackEventData) -> Unit,
    )

    fun pausePlayer(key: Any, castConnectionState: Int)

    /**
     * Targets videos by pool slot and article ID rather than by player key.
     */
    fun pauseAllVideosForArticle(
        poolSlot: Int,
        articleId: Long,
        castConnectionState: Int
    )

    fun playAudio()

    fun pauseAudio(): Boolean

    fun stopAudio()

    @Composable
    fun AudioPlayer(live: Boolean, autoPlayMediaCondition: Int, onPlayClicked: () -> Unit, onPauseClicked: () -> Unit)

    /**
     * Takes no key, unlike the other picture-in-picture calls.
     */
    fun closePictureInPicture()

    fun continueInPictureInPicture(context: Context, key: Any): Boolean

    fun canContinueInOwnPictureInPicture(context: Context, key: Any): Boolean

    fun isPictureInPictureActive(): Boolean

    fun returnFromPictureInPicture(key: Any)

    @Composable
    fun PictureInPictureOnLeave(key: Any, returnDestination: Destination)

    @Composable
    fun ClosePictureInPictureOfOtherVideo(key: Any)

    @Composable
    fun PictureInPictureVideo(key: Any, modifier: Modifier)
}
