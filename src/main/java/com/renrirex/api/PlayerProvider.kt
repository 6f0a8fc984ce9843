package com.renrirex.api

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.navigation.Destination
import com.selrivik.analytics.PlaybackEventData

/**
 * Player key reserved for the live player.
 */
const val LivePlayerKey = "live"

interface PlayerProvider {
    @Composable
    fun VideoPlayer(
        stream: SimpleStreamAds,
        url: String,
        duration: Double?,
        title: String,
        onPlayingChange: (Boolean) -> Unit,
        autoPlay: Boolean,
        muted: Boolean,
        slot: Int,
        showControls: Boolean,
        isFullscreen: Boolean,
        isLive: Boolean,
        loop: Boolean,
        startPosition: Int,
        onEvent: (PlaybackEventData) -> Unit
    )

    /**
     * Same as the overload above, plus a key and an onEnded callback. The key is the handle that
     * pausePlayer and the picture-in-picture methods take.
     */
    @Composable
    fun VideoPlayer(
        stream: SimpleStreamAds,
        url: String,
        duration: Double?,
        title: String,
        onPlayingChange: (Boolean) -> Unit,
        autoPlay: Boolean,
        muted: Boolean,
        slot: Int,
        showControls: Boolean,
        isFullscreen: Boolean,
        isLive: Boolean,
        loop: Boolean,
        startPosition: Int,
        key: Any?,
        onEnded: () -> Unit,
        onEvent: (PlaybackEventData) -> Unit
    )

    fun pausePlayer(key: Any, castConnectionState: Int)

    fun pauseAllVideosForArticle(
        poolSlot: Int,
        articleId: Long,
        castConnectionState: Int
    )

    fun playAudio()

    fun pauseAudio(): Boolean

    fun stopAudio()

    @Composable
    fun AudioPlayer(enabled: Boolean, slot: Int, onPlay: () -> Unit, onStop: () -> Unit)

    fun closePictureInPicture()

    /**
     * Returns whether playback carried on in picture-in-picture for the player under key.
     */
    fun continueInPictureInPicture(context: Context, key: Any): Boolean

    fun canContinueInOwnPictureInPicture(context: Context, key: Any): Boolean

    fun isPictureInPictureActive(): Boolean

    fun returnFromPictureInPicture(key: Any)

    @Composable
    fun PictureInPictureOnLeave(key: Any, destination: Destination)

    @Composable
    fun ClosePictureInPictureOfOtherVideo(key: Any)

    @Composable
    fun PictureInPictureVideo(key: Any, modifier: Modifier)
}
