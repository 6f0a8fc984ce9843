/*
 * Told each time playback progress changes, with the new progress.
 */
package com.zendevia.player.listeners

import com.zendevia.player.common.Progress

fun interface ProgressListener {
    fun onProgressChanged(progress: Progress)
}
