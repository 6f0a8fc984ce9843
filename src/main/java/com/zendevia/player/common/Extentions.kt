/*
 * Fragment and layout helpers. They read a required id string from fragment arguments and switch a
 * player container between a constrained fit layout and a full-size layout, setting the view's
 * resize mode to match.
 */
package com.zendevia.player.common

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zendevia.common.PlayerMode
import com.zendevia.common.ResizeMode
import com.zendevia.player.common.videoPlayer.VideoPlayerView

const val LIVESTREAM_ID_ARG = "LIVESTREAM_ID_ARG"
const val VIDEO_ID_ARG = "VIDEO_ID_ARG"

internal fun Fragment.getLivestreamId(objectId: String? = null): String {
    // A key supplied by the caller replaces the default key. If the arguments bundle or the key is
    // missing, the call throws instead of returning null.
    val argKey = objectId ?: LIVESTREAM_ID_ARG
    return arguments?.getString(argKey)
        ?: throw IllegalArgumentException("Cannot proceed without video/livestream id with this key: $argKey!")
}

internal fun Fragment.getVideoId(objectId: String? = null): String {
    val argKey = objectId ?: VIDEO_ID_ARG
    return arguments?.getString(argKey)
        ?: throw IllegalArgumentException("Cannot proceed without video/livestream id with this key: $argKey!")
}

internal fun ConstraintLayout.makeFitMode() {
    val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
        // A width and height of 0 mean match-constraint. Each constraint set to 0 points at the
        // parent's id, so the container is stretched between the parent's four edges.
        width = 0
        height = 0
        startToStart = 0
        endToEnd = 0
        topToTop = 0
        bottomToBottom = 0
    }
    this.layoutParams = layoutParams
}

internal fun ConstraintLayout.makeFullScreen() {
    val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }
    this.layoutParams = layoutParams
}

/**
 * FIT_MODE uses FIT resizing, clips to the outline and uses constraints. Any other mode uses ZOOM
 * resizing and fills the parent without clipping.
 */
internal fun VideoPlayerView.setPlayerMode(mode: PlayerMode, playerContainer: ConstraintLayout) {
    if (mode == PlayerMode.FIT_MODE) {
        setResizeMode(ResizeMode.FIT)

        playerContainer.clipToOutline = true
        playerContainer.makeFitMode()
    } else {
        setResizeMode(ResizeMode.ZOOM)

        playerContainer.clipToOutline = false
        playerContainer.makeFullScreen()
    }
}
