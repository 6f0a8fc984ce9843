package com.zendevia.livestream.singlehost.internal

import android.content.Context
import androidx.core.net.toUri
import com.amazonaws.ivs.player.CustomPlayerView
import com.amazonaws.ivs.player.ResizeMode
import com.zendevia.common.PlayerMode
import com.zendevia.livestream.LivestreamInitializationResult
import com.zendevia.livestream.LivestreamJoinChannelResult
import com.zendevia.livestream.LivestreamLeaveChannelResult
import com.zendevia.livestream.LivestreamMuteListener
import com.zendevia.livestream.LivestreamPlayer
import com.zendevia.livestream.LivestreamState
import com.zendevia.livestream.LivestreamStateListener
import com.zendevia.livestream.singlehost.internal.log.SingleHostLivestreamLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference

/**
 * Lifecycle: initialize creates the view, joinChannel loads and plays the URL, leaveChannel
 * pauses, and destroy releases. Each step checks the flags and returns WrongState when called out
 * of order.
 */
internal class SingleHostLivestreamPlayer(
    private val context: Context,
    private val livestreamId: String,
    private val playbackUrl: String,
    val logger: SingleHostLivestreamLogger
) : LivestreamPlayer {
    val retryDelayMs = 1000L
    private var initialized: Boolean = false
    private var initializing: Boolean = false
    private var streaming: Boolean = false
    private var playerView: CustomPlayerView? = null
    private var pendingMute: Boolean? = null // Used to setup the desired mute state after the channel is joined
    var retryJob: Job? = null
    private var eventListener: PlayerEventListener? = null

    /**
     * Listeners are held weakly, so a caller must keep its own reference or the listener is
     * dropped without notice. Cleared entries stay in the list.
     */
    private val muteListeners = mutableListOf<WeakReference<LivestreamMuteListener>>()
    private val stateListeners = mutableListOf<WeakReference<LivestreamStateListener>>()

    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Pending mute and retry are cleared before the state check, so they are dropped even when
     * destroy then returns early.
     */
    override fun destroy() {
        // Reset pending state and cancel retry job
        pendingMute = null
        retryJob?.cancel()
        retryJob = null

        if (!initialized && !initializing) {
            logger.w("Cannot destroy when it is not initialized and is not initialising")
            return
        }

        logger.v("Destroying Livestream")

        initializing = false
        initialized = false
        streaming = false

        // Release player view to free up resources
        playerView?.player?.release()
        // Nulling the view lets a later initialize build a fresh one.
        playerView = null
    }

    override fun joinChannel(): LivestreamJoinChannelResult {
        if (!initialized) {
            logger.w("Cannot joinChannel, not initialized")
            return LivestreamJoinChannelResult.Error.WrongState
        }

        if (streaming) {
            logger.w("Cannot joinChannel, already streaming")
            return LivestreamJoinChannelResult.Error.WrongState
        }

        logger.v("Joining Livestream channel")

        val currentPlayerView = playerView
        if (currentPlayerView != null) {
            val playerView = currentPlayerView
            val player = playerView.player

            // Attach custom event listener
            eventListener?.let { player.removeListener(it) }
            eventListener = PlayerEventListener(this).also { player.addListener(it) }

            // Load video source from the provided playback URL
            val uri = playbackUrl.toUri()
            // Each join replaces the previous listener, so one error runs onError once. Each call
            // replaces retryJob, so only one retry stays pending.
            player.load(uri)
            player.play()
        } else {
            throw IllegalArgumentException("State is initialized, but player view is null")
        }

        // This must be set before pendingMute is applied, because mute and unmute only store the
        // intent while streaming is false.
        streaming = true

        // If mute was requested before streaming started, apply it now
        pendingMute?.let {
            if (it) {
                mute()
            } else {
                unmute()
            }
        }

        // Notify state listeners that livestream has started
        stateListeners.forEach { stateWeak ->
            stateWeak.get()?.onLivestreamEvent(LivestreamState.Streaming, livestreamId)
        }

        return LivestreamJoinChannelResult.Success
    }

    /**
     * pendingMute is cleared here even on the error paths, so a stored intent is not carried into
     * the next join.
     */
    override fun leaveChannel(): LivestreamLeaveChannelResult {
        // Reset state and cancel retry
        pendingMute = null
        retryJob?.cancel()
        retryJob = null

        if (!initialized) {
            logger.w("Cannot leaveChannel, not initialized")
            return LivestreamLeaveChannelResult.Error.WrongState
        }

        if (!streaming) {
            logger.w("Cannot leaveChannel, not streaming")
            return LivestreamLeaveChannelResult.Error.WrongState
        }

        logger.v("Leaving Livestream channel")

        streaming = false

        // Pause and notify state listeners
        playerView?.let { playerView ->
            val player = playerView.player
            player.pause()

            stateListeners.forEach { stateWeak ->
                stateWeak.get()?.onLivestreamEvent(LivestreamState.Paused, livestreamId)
            }
        } ?: run {
            throw IllegalArgumentException("State is initialized, but player view is null")
        }

        return LivestreamLeaveChannelResult.Success
    }

    /**
     * While not initialized or not streaming, this only records pendingMute. Mute listeners are
     * notified later, when joinChannel applies it.
     */
    override fun mute() {
        // Mute can be set right away when initialized false or streaming false.
        // The actual mute will be executed only when initialized and streaming become true
        if (!initialized) {
            pendingMute = true
            logger.w("Cannot mute, not initialized")
            return
        }

        if (!streaming) {
            pendingMute = true
            logger.w("Cannot mute, not streaming")
            return
        }

        // Apply mute if state is valid
        playerView?.let { playerView ->
            val player = playerView.player
            player.setMuted(true)

            // Notify all mute listeners
            muteListeners.forEach { listener ->
                listener.get()?.onMuteChanged(true)
            }
        } ?: run {
            throw IllegalArgumentException("State is initialized, but player view is null")
        }
    }

    override fun unmute() {
        // Unmute can be set right away when initialized false or streaming false.
        // The actual mute will be executed only when initialized and streaming become true
        if (!initialized) {
            pendingMute = false
            logger.w("Cannot unmute, not initialized")
            return
        }

        if (!streaming) {
            pendingMute = false
            logger.w("Cannot unmute, not streaming")
            return
        }

        // Apply unmute if state is valid
        playerView?.let { playerView ->
            val player = playerView.player
            player.setMuted(false)

            // Notify all mute listeners
            muteListeners.forEach { listener ->
                listener.get()?.onMuteChanged(false)
            }
        } ?: run {
            throw IllegalArgumentException("State is initialized, but player view is null")
        }
    }

    override fun addLivestreamStateListener(stateListener: LivestreamStateListener) {
        stateListeners.add(WeakReference(stateListener))
    }

    override fun addOnMuteListener(listener: LivestreamMuteListener) {
        muteListeners.add(WeakReference(listener))
    }

    /**
     * Initializes the player view with the desired [PlayerMode].
     * If already initialized or initializing, initialization is skipped.
     */
    override fun initialize(playerMode: PlayerMode): LivestreamInitializationResult {
        // initializing is set and cleared within this synchronous call. It stays true only if
        // CustomPlayerView creation throws, a state destroy still accepts.
        if (initialized || initializing) {
            logger.w("Cannot initialize, already initialized or initializing")
            return LivestreamInitializationResult.Error.WrongState
        }

        logger.v("Initializing Livestream")
        initializing = true

        // Create new player view
        val playerView = CustomPlayerView(context).apply {
            // Any mode other than FIT_MODE maps to FILL.
            setResizeMode(if (playerMode == PlayerMode.FIT_MODE) ResizeMode.FIT else ResizeMode.FILL)
            setControlsEnabled(false)
        }

        this.playerView = playerView

        initializing = false
        initialized = true

        return LivestreamInitializationResult.Success(playerView)
    }

    override fun isInitialized(): Boolean {
        return initialized
    }

    override fun isInitializing(): Boolean {
        return initializing
    }

    override fun isMuted(): Boolean {
        // Throws NullPointerException before initialize or after destroy, when no view exists.
        return playerView!!.player.isMuted
    }

    override fun isPlaybackUrlValidationRequired(): Boolean {
        return true
    }

    override fun isStreaming(): Boolean {
        return streaming
    }

    /**
     * Allows updating resize mode after initialization
     */
    override fun setPlayerMode(playerMode: PlayerMode) {
        // No-op before initialize; the mode passed to initialize sets the first resize mode.
        playerView?.setResizeMode(
            if (playerMode == PlayerMode.FIT_MODE) ResizeMode.FIT else ResizeMode.FILL
        )
    }

    companion object {

        /**
         * Checks initialized and streaming; reloads the same URL from the start and plays.
         */
        fun retryPlayback(player: SingleHostLivestreamPlayer) {
            if (!player.initialized || !player.streaming) {
                player.logger.w("Cannot retry, not initialized or not streaming")
                return
            }

            player.logger.v("Retrying playback attempt ${player.playbackUrl}")

            player.playerView?.player?.let { ivsPlayer ->
                ivsPlayer.load(player.playbackUrl.toUri())
            }

            player.playerView?.player?.play()
        }
    }
}
