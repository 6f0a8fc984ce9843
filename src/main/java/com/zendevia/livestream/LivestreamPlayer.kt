package com.zendevia.livestream

import android.view.View
import com.zendevia.common.PlayerMode

/** A livestream player engine (single host or multi host), made by [LivestreamPlayerFactory]. */
interface LivestreamPlayer {
    fun addLivestreamStateListener(stateListener: LivestreamStateListener)

    fun addOnMuteListener(listener: LivestreamMuteListener)

    /** Creates the player's view, in the given fit or fill mode. */
    fun initialize(playerMode: PlayerMode): LivestreamInitializationResult

    /** Starts the stream in the view [initialize] made. */
    fun joinChannel(): LivestreamJoinChannelResult

    /** Stops the stream; the view stays until [destroy]. */
    fun leaveChannel(): LivestreamLeaveChannelResult

    fun destroy()

    fun mute()

    fun unmute()

    fun isInitialized(): Boolean

    fun isInitializing(): Boolean

    fun isMuted(): Boolean

    fun isStreaming(): Boolean

    /** Whether the stream needs the livestream's playback URL. */
    fun isPlaybackUrlValidationRequired(): Boolean

    fun setPlayerMode(playerMode: PlayerMode)
}

sealed class LivestreamInitializationResult {
    class Success(val livestreamView: View) : LivestreamInitializationResult()

    sealed class Error : LivestreamInitializationResult() {
        object WrongState : Error()
        class EngineFailed(val throwable: Throwable?) : Error()
    }
}

sealed class LivestreamJoinChannelResult {
    object Success : LivestreamJoinChannelResult()

    sealed class Error : LivestreamJoinChannelResult() {
        object WrongState : Error()
        object ErrorJoining : Error()
        object AlreadyJoined : Error()
    }
}

sealed class LivestreamLeaveChannelResult {
    object Success : LivestreamLeaveChannelResult()

    sealed class Error : LivestreamLeaveChannelResult() {
        object WrongState : Error()
        object NotJoined : Error()
    }
}

fun interface LivestreamMuteListener {
    fun onMuteChanged(isMuted: Boolean)
}

/** What a livestream player reports about its stream. */
sealed class LivestreamState {
    object Streaming : LivestreamState()
    object Paused : LivestreamState()
}

fun interface LivestreamStateListener {
    fun onLivestreamEvent(state: LivestreamState, livestreamId: String)
}
