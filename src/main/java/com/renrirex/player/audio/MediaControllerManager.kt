/*
 * Keeps one controller future connected to the playback service's session and plays the live
 * stream through it. play() starts the connection on first use and queues its work on the main
 * thread until the connection completes. pause() and onExitFromListenLive() act only on a
 * controller that is already connected. isPlaying follows the controller through a listener added
 * at first connection and is forced to false on exit.
 */
package com.renrirex.player.audio

import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.renrirex.domain.utils.PictureInPictureState
import com.renrirex.networking.config.BaseUrls
import com.renrirex.player.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Plays the Listen live stream through a media controller connected to [PlaybackService] and
 * tracks whether it plays; leaving the Listen tab stops it, and closes a picture-in-picture window
 * the stream may have opened.
 */
@Singleton
class MediaControllerManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val resources: Resources,
    private val pictureInPictureState: PictureInPictureState,
) {
    private val isPlaying = MutableStateFlow(false)
    /**
     * Created by the first play() and never cleared here, so every later call reuses the same
     * future.
     */
    private var controller: ListenableFuture<MediaController>? = null

    fun isPlayingState(): StateFlow<Boolean> = isPlaying.asStateFlow()

    /** Connects to the playback service once, loads the live stream if it has none, and plays. */
    fun play() {
        withController { player ->
            if (player.mediaItemCount == 0) {
                val item = MediaItem.Builder()
                    .setUri(BaseUrls.media + resources.getString(R.string.listen_live_stream_path))
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(resources.getString(R.string.listen_live_stream_title)).build())
                    .build()
                player.setMediaItem(item)
                player.prepare()
            }
            player.play()
        }
    }

    fun pause() {
        connected()?.pause()
    }

    fun onExitFromListenLive() {
        val wasPlaying = isPlaying.value
        connected()?.stop()
        if (wasPlaying) {
            isPlaying.value = false
            pictureInPictureState.requestClose()
        }
    }

    /**
     * Null when no future exists, when the future hasn't completed, or when get() throws because
     * the connection failed.
     */
    private fun connected(): MediaController? =
        controller?.takeIf { it.isDone }?.let { runCatching { it.get() }.getOrNull() }

    private fun withController(action: (MediaController) -> Unit) {
        val future = controller ?: MediaController.Builder(
            context,
            SessionToken(context, ComponentName(context, PlaybackService::class.java)),
        ).buildAsync().also { future ->
            controller = future
            // Added only when the future is first built, so the playing listener is attached once.
            future.addListener({
                runCatching { future.get() }.getOrNull()?.addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(playing: Boolean) {
                        isPlaying.value = playing
                    }
                })
            }, ContextCompat.getMainExecutor(context))
        }
        // Each call adds its own listener. A failed connection makes get() throw, which is caught,
        // and the action is skipped.
        future.addListener({ runCatching { future.get() }.getOrNull()?.let(action) }, ContextCompat.getMainExecutor(context))
    }
}
