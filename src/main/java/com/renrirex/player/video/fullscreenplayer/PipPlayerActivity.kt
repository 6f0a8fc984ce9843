/*
 * Runs the full-screen player starting in a picture-in-picture window.
 */
package com.renrirex.player.video.fullscreenplayer

class PipPlayerActivity : PlayerActivity() {
    override val startsInPictureInPicture: Boolean = true
}
