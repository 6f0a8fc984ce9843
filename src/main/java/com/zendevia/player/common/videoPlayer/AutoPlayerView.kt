/*
 * Shows a muted, looping player in an inflated layout and reports its playback to an event tracker
 * and a player orchestrator. After init binds a parent scope and attaches a Player, prepare loads
 * a playable and sends impression events. Lifecycle callbacks fire the start-play listener and
 * become tracking events, and progress updates trigger a one-time engaged event past a threshold.
 * All events share one playId, and release frees the player and unbinds the scope.
 */
package com.zendevia.player.common.videoPlayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zendevia.common.ResizeMode
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.databinding.FwPlayerCommonAutoPlayerViewBinding
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.Player
import com.zendevia.player.player.commander.PlayerPlaybackCommander
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.layout.VideoPlayerLayoutState
import com.zendevia.player.player.observable.PlayerErrorObservable

import java.util.UUID

internal class AutoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FwPlayerView(context, attrs),
    PlayerPlaybackCommander,
    StateListener,
    ProgressListener,
    PlayerErrorObservable,
    ScopeComponent {
    /**
     * State callbacks from the player are ignored here; only lifecycle events and progress are
     * acted on.
     */
    override fun onPlayerEvent(
        state: PlayerState,
        playable: Playable,
        player: Player,
    ) = Unit

    /**
     * Runs the base handler first, then fires the start-play listener on both OnStarted and
     * OnResumed, so it can run several times per playable.
     */
    override fun onPlayerEvent(playerEvent: PlayerEvent) {
        super.onPlayerEvent(playerEvent)
        when(playerEvent) {
            is PlayerEvent.OnResumed,
            is PlayerEvent.OnStarted -> {
                onPlayerStartPlay.invoke()
            }
            else -> Unit
        }

        playerEvent.toTrackingEvent(playId)?.run {
            eventTracker.track(this)
        }
    }

    companion object {
        /**
         * Compared strictly with progress.current, so a position of exactly 3000 does not yet
         * count as engaged.
         */
        private const val ENGAGED_EVENT_THRESHOLD_IN_MILLIS = 3000L
    }

    /**
     * Cleared by prepare and set after the engaged event, so each prepared playable gets at most
     * one such event.
     */
    private var isEngagedEventSent = false

    private var playable: Playable? = null
    private val binding = FwPlayerCommonAutoPlayerViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    override val scope: DiScope = EmptyScope()

    /**
     * Created once per view, so all events from this view share one id, even across several
     * prepare calls.
     */
    private val playId = UUID.randomUUID().toString()

    // Resolved lazily from the scope bound in init
    private val eventTracker: EventTracker by SynchronizedLazyImpl<EventTracker>({
        // If the scope holds no EventTracker, reading this property throws IllegalStateException
        // through error().
        scope.provideOrNull(createKey("", EventTracker::class.java), ParametersHolder())
            ?: error("No value found for type ${EventTracker::class.java}")
    }, null)
    private val playerOrchestrator: PlayerOrchestrator by SynchronizedLazyImpl<PlayerOrchestrator>({
        scope.provideOrNull(createKey("", PlayerOrchestrator::class.java), ParametersHolder())
            ?: error("No value found for type ${PlayerOrchestrator::class.java}")
    }, null)

    /**
     * Defaults to a no-op, so start or resume events that arrive before setupOnPlayStartListener
     * do nothing.
     */
    private var onPlayerStartPlay: () -> Unit = {}

    override fun addErrorListener(errorListener: ErrorListener) {
        player?.addErrorListener(errorListener)
    }

    override fun bindDi(parentScopeId: String?) {
        super<ScopeComponent>.bindDi(parentScopeId)
    }

    override fun getCurrentProgress(): Progress {
        // Without a player, reports zero duration, position and buffer.
        return player?.currentProgress ?: Progress(duration = 0, current = 0, buffered = 0)
    }

    override val exoPlayerView: PlayerView
        get() = binding.videoPlayerView

    fun init(parentScopeId: String, player: Player, resizeMode: ResizeMode) {
        // The scope is bound before the player is attached, so callbacks the player fires can
        // already resolve eventTracker and playerOrchestrator.
        bindDi(parentScopeId)
        setPlayerInstance(player = player)
        setResizeMode(resizeMode)
    }

    override fun isPlaying(): Boolean {
        // Asks the PlayerView's player rather than the player field.
        return exoPlayerView.player?.isPlaying ?: false
    }

    override fun onPlayerLayoutStateReevaluated(playerLayoutState: VideoPlayerLayoutState) {

    }

    override fun onProgressChanged(progress: Progress) {
        trackEngagedViewIfPossible(progress)
    }

    override fun pause() {
        player?.pause()
    }

    override fun play() {
        player?.play()
    }

    override fun playPause() {
        player?.playPause()
    }

    override fun prepare(playable: Playable, playWhenReady: Boolean) {
        this.playable = playable
        // Resets the engaged flag so the new playable can earn its own engaged event.
        isEngagedEventSent = false

        player?.prepare(playable, playWhenReady)
        // These events and the orchestrator call run even when no player is attached.
        eventTracker.track(TrackingEvent.VisitorEvent.OnVideoCreativeView(playable, playId))
        eventTracker.track(TrackingEvent.VisitorEvent.OnVideoImpression(playable, playId))
        playerOrchestrator.onPlayerVideoImpression(playable)
    }

    override fun release() {
        player?.release()
        unbindDi()
    }

    override fun resume() {
        player?.resume()
    }

    fun setResizeMode(resizeMode: ResizeMode) {
        // Any mode other than FIT falls back to ZOOM.
        if (resizeMode == ResizeMode.FIT) {
            binding.videoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        } else {
            binding.videoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    fun setupOnPlayStartListener(listener: () -> Unit) {
        this.onPlayerStartPlay = listener
    }

    override fun stop() {
        player?.stop()
    }

    override fun unbindDi() {
        super<ScopeComponent>.unbindDi()
    }

    private fun setPlayerInstance(player: Player) {
        // Registers this view for state, progress and lifecycle callbacks, then loops one item,
        // hides subtitles and mutes before storing the player.
        player.addPlayerStateListener(this)
        player.addProgressListener(this)
        player.registerObserver(this)
        player.setRepeatMode(RepeatMode.ONE)
        player.changeSubtitleVisibility(false)
        player.mute()
        this.player = player
    }

    private fun trackEngagedViewIfPossible(progress: Progress) {
        // Example: a tick at 3500 with a current playable and the flag clear sends the event, sets
        // the flag and notifies the orchestrator, while a later tick at 4000 does nothing. The
        // check uses player.currentPlayable, not the playable stored by prepare.
        if (progress.current > ENGAGED_EVENT_THRESHOLD_IN_MILLIS) {
            player?.currentPlayable?.let {
                if (!isEngagedEventSent) {
                    eventTracker.track(
                        TrackingEvent.PlaybackEvent.OnUserEngagedWithIntractableVideo(
                            it,
                            playId
                        )
                    )

                    isEngagedEventSent = true
                    playerOrchestrator.onPlayerEngagedEvent(it)
                }
            }
        }
    }
}
