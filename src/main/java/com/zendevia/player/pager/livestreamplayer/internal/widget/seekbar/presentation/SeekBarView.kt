/*
 * Mirrors player progress onto a stock SeekBar and turns a finished drag into one seek callback.
 * init() registers the view as a ProgressListener, and each progress update sets max, position and
 * buffered amount unless a drag is underway. The private change listener raises and lowers the
 * drag flag, and on release it hands the thumb's final position to the listener set by
 * setOnSeekBarListener.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import com.zendevia.player.common.Progress
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.player.observable.PlayerProgressObservable

/**
 * The replay's seek bar, in milliseconds: it follows the player's progress, and a drag seeks to
 * where it is let go.
 */
public class SeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SeekBar(context, attrs), ProgressListener {

    public fun interface OnSeekToListener {
        public fun onSeekToListener(newPosition: Int)
    }

    private var onSeekToListener: OnSeekToListener? = null
    private var isDragging = false

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            // Moves during a drag are ignored; only the release seeks.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isDragging = false
                onSeekToListener?.onSeekToListener(seekBar.progress)
            }
        })
    }

    internal fun init(playerProgressObservable: PlayerProgressObservable) {
        playerProgressObservable.addProgressListener(this)
    }

    internal fun setOnSeekBarListener(listener: OnSeekToListener) {
        onSeekToListener = listener
    }

    override fun onProgressChanged(progress: Progress) {
        // While the user drags, the thumb stays where the finger is.
        if (isDragging) return
        // Max is set before the position because SeekBar clamps progress to max: with an old max
        // of 0, a current of 5000 set first would stick at 0.
        max = progress.duration.toInt()
        setProgress(progress.current.toInt())
        secondaryProgress = progress.buffered.toInt()
    }
}
