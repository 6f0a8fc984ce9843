/*
 * Shows a LightPlayer's video on this SurfaceView and passes playback commands through to that
 * player. init binds a DI scope and attaches the player. From then on the view hears the player's
 * state changes and playback events. State changes drive two callbacks, and events are mapped to
 * tracking events and sent to an EventTracker taken lazily from the scope. Surface holder
 * callbacks point the player's display back at this view whenever the surface is created or
 * changed. Before init supplies a player, every command does nothing and the queries return
 * defaults.
 */
package com.zendevia.player.common.videoPlayer

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.zendevia.datatracking.EventTracker
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.lifecycle.PlaybackEventObserver
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.LightPlayer
import com.zendevia.player.player.Player
import com.zendevia.player.player.commander.PlayerPlaybackCommander
import com.zendevia.player.player.observable.PlayerErrorObservable

internal class LightVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs),
    PlayerPlaybackCommander,
    StateListener,
    PlayerErrorObservable,
    ScopeComponent,
    PlaybackEventObserver,
    SurfaceHolder.Callback {

    private var player: LightPlayer? = null
    private var repeatMode: RepeatMode = RepeatMode.NONE
    override val scope: DiScope = EmptyScope()
    private var onPlaybackEnded: (Playable) -> Unit = {}
    private var onPlayerStatusChanges: (Playable, Boolean) -> Unit = { _, _ -> }

    // Resolved lazily from the DI scope bound in init()
    private val eventTracker: EventTracker by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", EventTracker::class.java), ParametersHolder())
            ?: error("No value found for type ${EventTracker::class.java}")) as EventTracker
    }, null)
    private val playerLogger: PlayerLogger by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", PlayerLogger::class.java), ParametersHolder())
            ?: error("No value found for type ${PlayerLogger::class.java}")) as PlayerLogger
    }, null)

    override fun onPlayerEvent(state: PlayerState, playable: Playable, videoPlayer: Player) {
        // This checks the view's own repeatMode field, which stays NONE here, not the ONE mode
        // that setPlayerInstance sets on the player.
        if (state is PlayerState.Ended && repeatMode == RepeatMode.NONE) {
            onPlaybackEnded(playable)
        }

        // Only the Playing state reports true, and no branch here reports false.
        if (state is PlayerState.Playing) {
            onPlayerStatusChanges(playable, true)
        }
    }

    override fun onPlayerEvent(playerEvent: PlayerEvent) {
        // Events that have no tracking mapping are dropped. The first event that does map resolves
        // eventTracker from the scope.
        playerEvent.toTrackingEvent()?.let { eventTracker.track(it) }
    }

    private fun setPlayerInstance(player: LightPlayer) {
        // Registers this view as both a state listener and an event observer before storing the
        // player, so both callbacks above are wired up at once.
        player.apply {
            setRepeatMode(RepeatMode.ONE)
            addPlayerStateListener(this@LightVideoPlayerView)
            registerObserver(this@LightVideoPlayerView)
            this@LightVideoPlayerView.player = player
        }
    }

    /**
     * If this is called before init, player is null and the listener is dropped without notice.
     */
    override fun addErrorListener(errorListener: ErrorListener) {
        player?.addErrorListener(errorListener)
    }

    fun init(
        parentScopeId: String,
        player: LightPlayer
    ) {
        // The steps must run in this order. The scope is bound before the player can raise events
        // that resolve the lazy eventTracker. The holder callback catches later surface changes,
        // and setDisplay attaches the surface right away rather than waiting for a callback.
        bindDi(parentScopeId)
        setPlayerInstance(player)
        holder.addCallback(this)
        player.setDisplay(this)
    }

    override fun isPlaying(): Boolean = player?.isPlaying() ?: false

    /**
     * Without a player this reports duration, current and buffered as 0.
     */
    override fun getCurrentProgress(): Progress =
        player?.getCurrentProgress() ?: Progress(duration = 0, current = 0, buffered = 0)

    override fun pause() {
        player?.pause()
    }

    override fun play() {
        player?.play()
    }

    override fun playPause() {
        player?.playPause()
    }

    override fun prepare(
        playable: Playable,
        autoPlay: Boolean
    ) {
        player?.prepare(playable, autoPlay)
    }

    override fun release() {
        // Releases the player before unbinding the scope that init bound. The player field is not
        // cleared.
        player?.release()
        unbindDi()
    }

    override fun resume() {
        player?.resume()
    }

    override fun stop() {
        player?.stop()
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        // Any change to the surface format or size gives the display back to the player.
        player?.setDisplay(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        player?.setDisplay(this)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // This only logs. The display is not detached from the player.
        playerLogger.d(message = { "Display destroyed in light player" })
    }
}
