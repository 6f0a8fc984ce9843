// Stand-in for the Amazon IVS player SDK's Player (com.amazonaws:ivs-player, not served): the
// members the SDK's single-host livestream player calls. No video engine: the player keeps the
// loaded stream, play/pause and mute, and reports its state changes to its listeners.
package com.amazonaws.ivs.player

import android.net.Uri

class Player internal constructor() {

    enum class State { IDLE, READY, BUFFERING, PLAYING, ENDED }

    abstract class Listener {
        abstract fun onCue(cue: Cue)
        abstract fun onDurationChanged(durationMs: Long)
        abstract fun onStateChanged(state: State)
        abstract fun onError(playerError: PlayerException)
        abstract fun onRebuffering()
        abstract fun onSeekCompleted(positionMs: Long)
        abstract fun onVideoSizeChanged(width: Int, height: Int)
        abstract fun onQualityChanged(quality: Quality)
    }

    private val listeners = mutableListOf<Listener>()

    var state: State = State.IDLE
        private set

    var source: Uri? = null
        private set

    private var muted = false

    val isMuted: Boolean get() = muted

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun load(uri: Uri) {
        source = uri
        changeState(State.READY)
    }

    fun play() {
        if (source != null) changeState(State.PLAYING)
    }

    fun pause() {
        if (state == State.PLAYING) changeState(State.READY)
    }

    fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    fun release() {
        changeState(State.IDLE)
        listeners.clear()
        source = null
    }

    private fun changeState(newState: State) {
        if (state == newState) return
        state = newState
        listeners.toList().forEach { it.onStateChanged(newState) }
    }
}
