/*
 * Wraps an ExoPlayer PlayerView, forwards playback, seek and subtitle commands to an attached
 * Player, and reports visibility, engagement and lifecycle events to an event tracker. Its
 * dependencies are resolved lazily from the DI scope on first access, and init binds that scope
 * before attaching the player. setPlayerInstance registers the view as state, progress and event
 * listener. From then on the player drives the progress bar, the ended callback, subtitle setup on
 * start and most tracking. While no player is set, commands do nothing and queries return false or
 * zero progress.
 */
package com.zendevia.player.common.videoPlayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zendevia.common.ResizeMode
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent.PlaybackEvent
import com.zendevia.datatracking.TrackingEvent.VisitorEvent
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
import com.zendevia.player.common.databinding.FwPlayerCommonVideoPlayerViewBinding
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.listeners.SubtitleListener
import com.zendevia.player.player.Player
import com.zendevia.player.player.commander.PlayerPlaybackCommander
import com.zendevia.player.player.commander.PlayerSeekCommander
import com.zendevia.player.player.commander.PlayerSubtitleCommander
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.layout.VideoPlayerLayoutState
import com.zendevia.player.player.observable.PlayerErrorObservable
import com.zendevia.player.player.observable.PlayerSubtitleObservable

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FwPlayerView(context, attrs),
    PlayerSubtitleCommander,
    PlayerSubtitleObservable,
    PlayerPlaybackCommander,
    PlayerSeekCommander,
    StateListener,
    ProgressListener,
    PlayerErrorObservable,
    ScopeComponent {

    override val scope: DiScope = EmptyScope()

    /**
     * Resolved once, on first access, under the "playId" qualifier. A missing binding throws
     * IllegalStateException, so every tracking path that needs the id fails if the scope lacks it.
     */
    private val playId: String by SynchronizedLazyImpl({
        scope.provideOrNull(createKey("playId", String::class.java), ParametersHolder()) as String?
            ?: throw IllegalStateException("No value found for type ${String::class.java}")
    }, null)
    private val eventTracker: EventTracker by SynchronizedLazyImpl({
        scope.provideOrNull(createKey("", EventTracker::class.java), ParametersHolder()) as EventTracker?
            ?: throw IllegalStateException("No value found for type ${EventTracker::class.java}")
    }, null)
    private val playerOrchestrator: PlayerOrchestrator by SynchronizedLazyImpl({
        scope.provideOrNull(createKey("", PlayerOrchestrator::class.java), ParametersHolder()) as PlayerOrchestrator?
            ?: throw IllegalStateException("No value found for type ${PlayerOrchestrator::class.java}")
    }, null)
    private val subtitleHelper: SubtitleHelper by SynchronizedLazyImpl({
        scope.provideOrNull(createKey("", SubtitleHelper::class.java), ParametersHolder()) as SubtitleHelper?
            ?: throw IllegalStateException("No value found for type ${SubtitleHelper::class.java}")
    }, null)
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider by SynchronizedLazyImpl({
        scope.provideOrNull(
            createKey("", StoryBlockCompactStateProvider::class.java),
            ParametersHolder()
        ) as StoryBlockCompactStateProvider?
            ?: throw IllegalStateException("No value found for type ${StoryBlockCompactStateProvider::class.java}")
    }, null)
    /**
     * Inflated into this view during construction, so the progress bar and inner player view exist
     * before init runs.
     */
    private val binding = FwPlayerCommonVideoPlayerViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Defaults to a no-op until setOnPlaybackEndedListener replaces it; it is invoked only for the
     * Ended state.
     */
    private var onPlaybackEnded: (Playable) -> Unit = {}
    /**
     * Kept here so that a player attached later through setPlayerInstance receives the last mode
     * that was set.
     */
    private var repeatMode: RepeatMode = RepeatMode.NONE
    /**
     * Ensures the engaged event fires at most once per visible period; onVisibilityChanged clears
     * it when the view is hidden.
     */
    private var isEngagedEventSent = false
    override val exoPlayerView: PlayerView
        get() = binding.videoPlayerView

    private fun isInCompactStoryBlockView() =
        storyBlockCompactStateProvider.isInCompactStoryBlockView()

    /**
     * Order matters: the scope is bound first, then the player is attached, which applies the
     * stored repeat mode, then the resize mode is set.
     */
    fun init(
        parentScopeId: String,
        player: Player,
        resizeMode: ResizeMode
    ) {
        bindDi(parentScopeId)
        setPlayerInstance(player)
        setResizeMode(resizeMode)
    }

    override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
        when (state) {
            is PlayerState.Ended -> onPlaybackEnded.invoke(playable)
            else -> {}
        }
    }

    override fun onPlayerLayoutStateReevaluated(playerLayoutState: VideoPlayerLayoutState) {
    }

    /**
     * Long millisecond values are narrowed to Int for the bar. For example, duration 15000,
     * current 4000 and buffered 9000 give max 15000, progress 4000 and secondary progress 9000.
     */
    override fun onProgressChanged(progress: Progress) {
        binding.progress.max = progress.duration.toInt()
        binding.progress.progress = progress.current.toInt()
        binding.progress.secondaryProgress = progress.buffered.toInt()
        trackEngagedViewIfPossible(progress)
    }

    /**
     * Hiding the view resets the engaged flag and returns, so the engaged event can fire again the
     * next time the view is shown. A null playable, or hidden UI, sends nothing.
     */
    fun onVisibilityChanged(
        isVisible: Boolean,
        isUIVisible: Boolean,
        playable: Playable?
    ) {
        if (!isVisible) {
            isEngagedEventSent = false
            return
        }

        playable?.let {
            if (isUIVisible) {
                // Only non-autoplay items report an impression to the orchestrator from here.
                if (!it.autoplay) {
                    playerOrchestrator.onPlayerVideoImpression(it)
                }

                // The empty visitor event is tracked on every visible-UI call, whatever the story
                // block state.
                eventTracker.track(VisitorEvent.EmptyEvent(it, playId))

                if (couldSendTrackingEvent()) {
                    eventTracker.track(VisitorEvent.OnVideoCreativeView(it, playId))
                    eventTracker.track(VisitorEvent.OnVideoImpression(it, playId))
                }
            }
        }
    }

    fun hideProgress() {
        binding.progress.visibility = GONE
    }

    fun showProgress() {
        binding.progress.visibility = VISIBLE
    }

    /**
     * With no player attached, the listener is dropped rather than queued.
     */
    override fun addOnSubtitleChangedListener(listener: SubtitleListener) {
        player?.addOnSubtitleChangedListener(listener)
    }

    override fun changeSubtitleLanguage(language: String): Boolean {
        return player?.changeSubtitleLanguage(language) ?: false
    }

    override fun changeSubtitleVisibility(isVisible: Boolean) {
        player?.changeSubtitleVisibility(isVisible)
    }

    override fun addErrorListener(errorListener: ErrorListener) {
        player?.addErrorListener(errorListener)
    }

    fun setOnPlaybackEndedListener(listener: (Playable) -> Unit) {
        this.onPlaybackEnded = listener
    }

    fun setRepeatMode(repeatMode: RepeatMode) {
        this.repeatMode = repeatMode
        // The mode is stored even when no player is set yet, so setPlayerInstance can apply it
        // later.
        player?.setRepeatMode(repeatMode)
    }

    /**
     * Only FIT maps to fit; every other resize mode falls back to zoom.
     */
    fun setResizeMode(resizeMode: ResizeMode) = when (resizeMode) {
        ResizeMode.FIT -> binding.videoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        else -> binding.videoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
    }

    /**
     * Reads the player attached to the inner ExoPlayer view, not the Player field, and returns
     * false when none is attached.
     */
    override fun isPlaying(): Boolean = exoPlayerView.player?.isPlaying ?: false

    override fun prepare(playable: Playable, playWhenReady: Boolean) = player?.prepare(playable, playWhenReady) ?: Unit

    override fun playPause() = player?.playPause() ?: Unit

    override fun pause() = player?.pause() ?: Unit

    override fun play() = player?.play() ?: Unit

    override fun resume() = player?.resume() ?: Unit

    override fun stop() = player?.stop() ?: Unit

    override fun release() {
        // The player is released before the scope is unbound.
        player?.release()
        unbindDi()
    }

    override fun getCurrentProgress(): Progress = player?.currentProgress ?: Progress(0L, 0L, 0L)

    override fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    /**
     * The base class handles the event first. The mapped tracking event, if any, is then tracked,
     * and subtitles are re-evaluated only when playback starts.
     */
    override fun onPlayerEvent(playerEvent: PlayerEvent) {
        super.onPlayerEvent(playerEvent)
        playerEvent.toTrackingEvent(playId)?.let {
            eventTracker.track(it)
        }

        when (playerEvent) {
            is PlayerEvent.OnStarted -> {
                updatePlayerSubtitle()
            }
            else -> {}
        }
    }

    fun prepare(playable: Playable, playWhenReady: Boolean, skipsToSecond: Int?) {
        prepare(playable, playWhenReady)
        // The seek is issued after prepare. skipsToSecond 5 seeks to 5000 ms; null skips seeking.
        skipsToSecond?.let { seconds -> seekToSecond(seconds) }
    }

    fun seekToSecond(skipsToSecond: Int) {
        seekTo(skipsToSecond * ONE_SECOND_IN_MILLIS)
    }

    /**
     * Returns false only when all three hold: the view is in the compact story block, manual
     * appearance handling is on, and no appearance break is set. A missing manual-handling flag
     * throws. A missing StoryBlockObservable counts as no break.
     */
    private fun couldSendTrackingEvent(): Boolean {
        val manuallyHandleStoryBlockAppearance = scope.provideOrNull(
            createKey("MANUALLY_HANDLE_STORYBLOCK_APPEARANCE_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        ) as Boolean? ?: throw IllegalStateException("No value found for type ${Boolean::class.javaObjectType}")
        val storyBlockObservable = scope.provideOrNull(
            createKey("", StoryBlockObservable::class.java),
            ParametersHolder()
        ) as StoryBlockObservable?
        val isManuallyHandleAppearanceBreak = storyBlockObservable?.isManuallyHandleAppearanceBreak ?: false
        return !isInCompactStoryBlockView()
                || !manuallyHandleStoryBlockAppearance
                || isManuallyHandleAppearanceBreak
    }

    /**
     * The view registers itself for state, progress and player events before taking the player,
     * then pushes the stored repeat mode to it.
     */
    fun setPlayerInstance(player: Player) {
        player.let {
            it.addPlayerStateListener(this)
            it.addProgressListener(this)
            it.registerObserver(this)
            this.player = it
            it.setRepeatMode(repeatMode)
        }
    }

    private fun trackEngagedViewIfPossible(progress: Progress) {
        // The comparison is strictly greater: 3001 ms fires, 3000 ms does not.
        val engagementThresholdPassed = progress.current > ENGAGED_EVENT_THRESHOLD_IN_MILLIS
        if (engagementThresholdPassed) {
            // Nothing is tracked while the player has no current playable. The flag is set before
            // notifying the orchestrator, so each visible period yields one engaged event.
            player?.currentPlayable?.run {
                if (!isEngagedEventSent) {
                    eventTracker.track(PlaybackEvent.OnUserEngagedWithIntractableVideo(this, playId))
                    isEngagedEventSent = true
                    playerOrchestrator.onPlayerEngagedEvent(this)
                }
            }
        }
    }

    private fun updatePlayerSubtitle() {
        // Subtitles are always hidden first and are shown again only when a non-blank user
        // preference exists and at least one subtitle track is available.
        changeSubtitleVisibility(false)
        val currentPlayable = player?.currentPlayable

        currentPlayable?.subtitles?.let { subtitles ->
            if (subtitles.isNotEmpty()) {
                subtitleHelper.currentSubtitleLanguage?.takeIf { it.isNotBlank() }?.let { userPreferredSubtitle ->
                    val availableSubtitles = subtitles.map { subtitle -> subtitle.locale }
                    val isUserPreferredSubtitleAvailable =
                        availableSubtitles.any { langCode -> langCode.startsWith(userPreferredSubtitle) }
                    if (isUserPreferredSubtitleAvailable) {
                        changeSubtitleLanguage(userPreferredSubtitle)
                    } else {
                        // When no locale matches the preference, the first listed subtitle is
                        // used.
                        changeSubtitleLanguage(availableSubtitles.first())
                    }
                    changeSubtitleVisibility(true)
                }
            }
        }
    }

    companion object {
        /**
         * The engaged event requires more than three seconds of playback position.
         */
        private const val ENGAGED_EVENT_THRESHOLD_IN_MILLIS = 3000L
        private const val ONE_SECOND_IN_MILLIS = 1000L
    }
}
