package com.renrirex.player.audio

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The background audio service of the Listen live stream: one player and its media session,
 * which [MediaControllerManager]'s controller drives. Playing on keeps the service in the
 * foreground with its media notification.
 */
@AndroidEntryPoint
class PlaybackService @Inject constructor() : Hilt_PlaybackService() {
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSession.Builder(this, ExoPlayer.Builder(this).build()).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        mediaSession?.run {
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }
}
