/*
 * Sets up the PlayerView controller for picture-in-picture: hidden with no auto-show, or else
 * auto-showing with a 5000 ms hide timeout.
 */
package com.renrirex.player.video

import androidx.media3.ui.PlayerView

internal suspend fun updatePlayerControllerForPictureInPicture(
    pictureInPictureActive: Boolean,
    playerView: PlayerView,
) {
    if (pictureInPictureActive) {
        playerView.hideController()
        playerView.controllerAutoShow = false
    } else {
        playerView.controllerAutoShow = true
        playerView.controllerShowTimeoutMs = 5000
    }
}
