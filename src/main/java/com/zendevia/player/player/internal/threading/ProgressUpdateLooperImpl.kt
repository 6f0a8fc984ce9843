/*
 * Polls registered progress updaters on the main thread every 200 ms and asks each one that is
 * playing to update its progress. Updaters are held weakly, so one that has been garbage-collected
 * is pruned on the next tick. startLoop both runs a tick and reschedules itself, and the
 * constructor starts the loop.
 */
package com.zendevia.player.player.internal.threading

import android.os.Handler
import android.os.Looper
import com.zendevia.player.player.ProgressUpdateLooper
import java.lang.ref.WeakReference

internal class ProgressUpdateLooperImpl : ProgressUpdateLooper {
    private val handler = Handler(Looper.getMainLooper())

    // Kept as a single Runnable instance so removeCallbacks can cancel a pending tick
    private val updateProgressRunnable = Runnable { startLoop() }

    private var players: MutableSet<WeakReference<ProgressUpdater>> = mutableSetOf()

    init {
        startLoop()
    }

    override fun addPlayer(progressUpdater: ProgressUpdater) {
        players.add(WeakReference(progressUpdater))
    }

    override fun startLoop() {
        // Cancelling first means a direct call to startLoop never leaves two ticks scheduled at
        // once.
        handler.removeCallbacks(updateProgressRunnable)
        val playersIterator = players.iterator()
        while (playersIterator.hasNext()) {
            val progressUpdater = playersIterator.next().get()
            if (progressUpdater == null) {
                playersIterator.remove()
                continue
            }
            if (progressUpdater.isPlaying()) progressUpdater.updateProgress()
        }
        handler.postDelayed(updateProgressRunnable, DELAY_IN_MILLIS)
    }

    companion object {
        private const val DELAY_IN_MILLIS = 200L
    }
}
