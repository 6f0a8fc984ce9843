package com.zendevia.livestream

import android.view.View
import com.zendevia.common.PlayerMode
import com.zendevia.common.livestream.LivestreamStreamer
import com.zendevia.player.listeners.MuteListener
import com.zendevia.player.player.controller.PlayerMuteController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** A livestream player engine (single host or multi host), made by [LivestreamPlayerFactory]. */
interface LivestreamPlayer : LivestreamStateObservable, PlayerMuteController {
    fun addOnMuteListener(listener: LivestreamMuteListener)

    /** A livestream player is no [com.zendevia.player.player.Player]: its mute changes reach [LivestreamMuteListener]s only. */
    override fun addOnMuteListener(listener: MuteListener) = Unit

    /** The live captions of the stream, for players whose engine makes them. */
    val liveTranscription: Flow<String>
        get() = emptyFlow()

    /** Creates the player's view, in the given fit or fill mode. */
    fun initialize(playerMode: PlayerMode): LivestreamInitializationResult

    /** Starts the stream in the view [initialize] made. */
    fun joinChannel(): LivestreamJoinChannelResult

    /** Stops the stream; the view stays until [destroy]. */
    fun leaveChannel(): LivestreamLeaveChannelResult

    fun destroy()

    override fun mute()

    override fun unmute()

    fun isInitialized(): Boolean

    fun isInitializing(): Boolean

    override fun isMuted(): Boolean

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

/** Where a livestream's playing state can be followed. */
interface LivestreamStateObservable {
    fun addLivestreamStateListener(stateListener: LivestreamStateListener)
}

/** A multi-host player, which shows the streamers that are on. */
internal interface LivestreamMultihostController {
    fun updateActiveStreamers(activeStreamers: Set<LivestreamStreamer>)
}
