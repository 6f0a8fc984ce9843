/*
 * Service that closes the picture-in-picture window when the app's task is swiped away, then stops
 * itself; it is unbound and not restarted.
 */
package com.renrirex.player.video.fullscreenplayer

import android.content.Intent
import android.os.IBinder

import com.renrirex.domain.utils.PictureInPictureState

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class PipTaskRemovalService : Hilt_PipTaskRemovalService() {
    @Inject
    lateinit var pictureInPictureState: PictureInPictureState

    override fun onTaskRemoved(rootIntent: Intent?) {
        val runningActivity = rootIntent?.component?.className
        // A null intent or component gives a null class name, which never matches, so the close
        // request is sent.
        if (runningActivity != PipPlayerActivity::class.java.name) {
            pictureInPictureState.requestClose()
        }
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
        START_NOT_STICKY
}
