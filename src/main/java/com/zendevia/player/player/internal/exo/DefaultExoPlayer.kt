/*
 * Wraps an ExoPlayer behind the app's Player interface. It turns a Playable into a MediaItem with
 * subtitles, optional clipping, an optional ads tag, an HLS mime type and timed messages, then
 * drives playback and turns ExoPlayer callbacks into StateListener calls and PlayerEvent
 * notifications for registered observers. updateProgress, which runs after prepare and seekTo and
 * is also registered with the ProgressUpdateLooper, computes a percentage and reports 25/50/75/90
 * crossings. StartEventStateContainer lets OnStarted go out once per playable id until an end, an
 * auto transition or a seek to zero clears it.
 */
package com.zendevia.player.player.internal.exo

import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.video.VideoSize
import com.zendevia.player.common.AspectRatio
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.errors.PlayerError
import com.zendevia.player.lifecycle.PlaybackEventObserver
import com.zendevia.player.lifecycle.PlaybackLifecycleOwner
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.MuteListener
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.SeekListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.listeners.SubtitleListener
import com.zendevia.player.listeners.TransitionListener
import com.zendevia.player.listeners.VideoSizeChangedListener
import com.zendevia.player.listeners.VolumeListener
import com.zendevia.player.player.Player
import com.zendevia.player.player.ProgressUpdateLooper
import com.zendevia.player.player.internal.threading.ProgressUpdater
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.layout.VideoPlayerLayoutState
import com.zendevia.player.player.state.StartEventStateContainer
import com.zendevia.player.player.util.PercentCalculator
import java.lang.ref.WeakReference
import com.google.android.exoplayer2.Player as ExoPlayerBase

class DefaultExoPlayer(
    internal val exoPlayer: ExoPlayer,
    eventLogger: EventLogger?,
    private val startEventStateContainer: StartEventStateContainer,
    progressUpdateLooper: ProgressUpdateLooper
) : Player,
    ProgressUpdater,
    ExoPlayerBase.Listener,
    AnalyticsListener,
    PlaybackLifecycleOwner {

    /**
     * Lifecycle observers are held strongly, unlike the listener sets. LinkedHashSet keeps
     * registration order for dispatch and ignores a second registration of the same observer. Only
     * deregisterObserver removes entries.
     */
    private val lifecycleObservers: MutableSet<PlaybackEventObserver> = LinkedHashSet()

    /**
     * The percentage seen by the last updateProgress that saw a change. It starts at 0 and is the
     * lower bound when quartile crossings are computed.
     */
    private var currentProgressPercent: Int = 0

    /**
     * Set by setDisplay. The layout-state lambdas built in getCurrentPlayable read it each time
     * they run, so they follow whichever display is current.
     */
    private var playerView: FwPlayerView? = null
    /**
     * Thresholds checked by notifyQuartileChange. Only these four values map to quartile events.
     */
    private val reportProgressPercent: List<Int> = listOf(25, 50, 75, 90)

    /**
     * Raised by seekTo. It is consumed by the next updateProgress call whose percentage differs
     * from the stored one.
     */
    private var isSeek: Boolean = false

    /**
     * Listeners are wrapped in WeakReference, which compares by identity, so registering the same
     * listener twice adds two entries. Collected listeners leave empty references that the ?.
     * calls skip; only clearAllListeners removes entries.
     */
    private val subtitleListeners: MutableSet<WeakReference<SubtitleListener>> =
        mutableSetOf()
    private val stateListeners: MutableSet<WeakReference<StateListener>> =
        mutableSetOf()
    private val errorListeners: MutableSet<WeakReference<ErrorListener>> =
        mutableSetOf()
    private val seekListeners: MutableSet<WeakReference<SeekListener>> =
        mutableSetOf()
    private val progressListeners: MutableSet<WeakReference<ProgressListener>> =
        mutableSetOf()
    private val transitionListeners: MutableSet<WeakReference<TransitionListener>> =
        mutableSetOf()
    private val videoSizeChangedListeners: MutableSet<WeakReference<VideoSizeChangedListener>> =
        mutableSetOf()
    private val muteListeners: MutableSet<WeakReference<MuteListener>> =
        mutableSetOf()
    private val volumeListeners: MutableSet<WeakReference<VolumeListener>> =
        mutableSetOf()

    /**
     * Hooks this instance into the looper and into both ExoPlayer callback channels.
     * Player.Listener supplies state, playing, transition, error, discontinuity and cue callbacks,
     * and AnalyticsListener supplies the video size callback. The optional EventLogger is attached
     * as a second analytics listener.
     */
    init {
        progressUpdateLooper.addPlayer(this)
        exoPlayer.addListener(this)
        exoPlayer.addAnalyticsListener(this)
        eventLogger?.let { exoPlayer.addAnalyticsListener(it) }
    }

    /**
     * Builds a fresh snapshot from the player on every call. Nothing is cached.
     */
    override fun getCurrentProgress(): Progress = makeCurrentProgress()

    /**
     * Reads the Playable back from the MediaItem tag set in appendPlayable. It is null when there
     * is no current item or the tag is not a Playable. Every call reassigns both layout-state
     * lambdas on the Playable. They fall back to DEFAULT while no display is set.
     */
    override fun getCurrentPlayable(): Playable? =
        (exoPlayer.currentMediaItem?.localConfiguration?.tag as? Playable)?.also { playable ->
            playable.currentVideoPlayerLayoutState = { playerView?.videoPlayerLayoutState ?: VideoPlayerLayoutState.DEFAULT }
            playable.initialVideoPlayerLayoutState = { playerView?.initialVideoPlayerLayoutState ?: VideoPlayerLayoutState.DEFAULT }
        }

    /**
     * Is false when no Playable is current.
     */
    override fun isAutoPlay(): Boolean = getCurrentPlayable()?.autoplay ?: false

    /**
     * The order matters: playWhenReady is set, then the item is set, which emits OnPrepared to
     * observers. Next ExoPlayer is prepared, and only then do state listeners get Prepared.
     */
    override fun prepare(playable: Playable, playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
        appendPlayable(playable)
        prepare(playWhenReady)
        iterateSafely(stateListeners) {
            // The labelled return only skips the current listener. getCurrentPlayable is evaluated
            // again for each listener.
            val currentPlayable = getCurrentPlayable() ?: return@iterateSafely
            it.get()
                ?.onPlayerEvent(
                    PlayerState.Prepared,
                    currentPlayable,
                    this
                )
        }
    }

    /**
     * After a fresh prepare, updateProgress does nothing if the position is still 0.
     */
    private fun prepare(playWhenReady: Boolean = false) {
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.prepare()
        updateProgress()
    }

    override fun isPlaying(): Boolean = exoPlayer.isPlaying

    override fun play() = startPlaying()

    /**
     * Clears playWhenReady and also calls pause on the player.
     */
    override fun pause() {
        exoPlayer.playWhenReady = false
        exoPlayer.pause()
    }

    /**
     * ExoPlayer's isPlaying is false while buffering even when playWhenReady is true, so a call
     * made during buffering goes to play().
     */
    override fun playPause() {
        if (exoPlayer.isPlaying) {
            pause()
        } else {
            play()
        }
    }

    /**
     * The media item is kept. The resulting move to STATE_IDLE comes back through
     * onPlaybackStateChanged.
     */
    override fun stop() {
        exoPlayer.stop()
    }

    /**
     * Unlike play(), this calls only ExoPlayer.play, without setting playWhenReady separately.
     */
    override fun resume() {
        exoPlayer.play()
    }

    override fun seekTo(position: Long) {
        exoPlayer.seekTo(position)
        // The flag is raised before updateProgress, so the update made right after the seek takes
        // the seek branch.
        isSeek = true
        updateProgress()

        // A seek to 0 clears the start record for this id, so the next reportStartedState can send
        // OnStarted again. At position 0 updateProgress returns early, which leaves isSeek raised
        // for a later update.
        if (position == 0L) {
            getCurrentPlayable()?.id?.let {
                startEventStateContainer.removeStartEvent(it)
            }
        }
    }

    override fun getCurrentPosition(): Long = exoPlayer.currentPosition

    override fun addPlayerStateListener(stateListener: StateListener) {
        stateListeners.add(WeakReference(stateListener))
    }

    override fun addErrorListener(errorListener: ErrorListener) {
        errorListeners.add(WeakReference(errorListener))
    }

    override fun addProgressListener(progressListener: ProgressListener) {
        progressListeners.add(WeakReference(progressListener))
    }

    override fun addSeekListener(seekListener: SeekListener) {
        seekListeners.add(WeakReference(seekListener))
    }

    override fun addTransitionListener(listener: TransitionListener) {
        transitionListeners.add(WeakReference(listener))
    }

    override fun addOnMuteListener(listener: MuteListener) {
        muteListeners.add(WeakReference(listener))
    }

    /**
     * Muting sets the volume to 0. Mute listeners get true and volume listeners get the new
     * volume.
     */
    override fun mute() {
        exoPlayer.volume = 0f
        iterateSafely(muteListeners) {
            it.get()?.onMuteChanged(true, this)
        }
        iterateSafely(volumeListeners) {
            it.get()?.onVolumeChanged(exoPlayer.volume)
        }
    }

    /**
     * Unmuting always restores full volume (1f), not the level set before mute().
     */
    override fun unmute() {
        exoPlayer.volume = 1f
        iterateSafely(muteListeners) {
            it.get()?.onMuteChanged(false, this)
        }
        iterateSafely(volumeListeners) {
            it.get()?.onVolumeChanged(exoPlayer.volume)
        }
    }

    /**
     * Only an exact 0f counts as muted.
     */
    override fun isMuted(): Boolean = exoPlayer.volume == 0f

    override fun addOnVolumeListener(listener: VolumeListener) {
        volumeListeners.add(WeakReference(listener))
    }

    /**
     * Mute listeners hear only about reaching 0. Raising the volume from 0 sends no
     * onMuteChanged(false). Volume listeners get the value read back from the player, not the
     * argument.
     */
    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
        if (exoPlayer.volume == 0f) {
            iterateSafely(muteListeners) {
                it.get()?.onMuteChanged(true, this)
            }
        }
        iterateSafely(volumeListeners) {
            it.get()?.onVolumeChanged(exoPlayer.volume)
        }
    }

    /**
     * Sets the preferred text language, then returns whether the selected text group in
     * currentTracks uses that language. currentTracks is read at call time and may still hold the
     * previous selection. The result is false when no text group is selected.
     */
    override fun changeSubtitleLanguage(language: String): Boolean {
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
            .buildUpon()
            .setPreferredTextLanguage(language)
            .build()

        for (trackGroupInfo in exoPlayer.currentTracks.groups) {
            if (trackGroupInfo.type == C.TRACK_TYPE_TEXT && trackGroupInfo.isSelected) {
                // Only the first format of the first selected text group is compared.
                val currentForm = trackGroupInfo.getTrackFormat(0)
                return currentForm.language == language
            }
        }
        return false
    }

    /**
     * Hiding disables the whole text track type. Showing clears all disabled track types.
     */
    override fun changeSubtitleVisibility(isVisible: Boolean) {
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
            .buildUpon()
            .setDisabledTrackTypes(if (isVisible) emptySet() else setOf(C.TRACK_TYPE_TEXT))
            .build()
    }

    override fun addVideoSizeChangedListener(listener: VideoSizeChangedListener) {
        videoSizeChangedListeners.add(WeakReference(listener))
    }

    override fun updateProgress() {
        // Nothing is reported at position 0, including progress listeners and observers.
        if (exoPlayer.currentPosition == 0L) return
        val progress = makeCurrentProgress()
        val newProgressPercent = PercentCalculator.calculatePercentage(progress)

        // quartiles are only checked when the percentage changed
        if (newProgressPercent != currentProgressPercent) {
            // The local copy keeps the flag's value for the branch below after the field is
            // cleared.
            val isSeek = isSeek
            val previousProgressPercent = currentProgressPercent

            // to update current progress
            currentProgressPercent = newProgressPercent

            // after a seek only the quartile matching the new percentage is reported
            if (isSeek) {
                this.isSeek = false
                // After a seek both bounds are the new percentage, so skipped thresholds are not
                // reported. A seek from 10% to 80% reports nothing, and one landing on exactly 75%
                // reports OnThirdQuartile.
                notifyQuartileChange(progress, newProgressPercent, currentProgressPercent)
            } else {
                notifyQuartileChange(progress, previousProgressPercent, currentProgressPercent)
            }
        }

        // Progress goes to observers and listeners on every call, whether or not the percentage
        // changed.
        notifyLifecycleObservers(progress)
        iterateSafely(progressListeners) {
            it.get()?.onProgressChanged(progress)
        }
    }

    override fun addOnSubtitleChangedListener(listener: SubtitleListener) {
        subtitleListeners.add(WeakReference(listener))
    }

    /**
     * playerView is stored before display.initPlayer runs, so the display can already read layout
     * state through this player. onDisplaySet runs synchronously after the ExoPlayer view is
     * bound.
     */
    override fun setDisplay(display: FwPlayerView, onDisplaySet: () -> Unit) {
        playerView = display
        display.initPlayer(this)
        playerView?.exoPlayerView?.setPlayer(exoPlayer)
        // the built-in subtitle view is hidden
        playerView?.exoPlayerView?.subtitleView?.visibility = View.GONE

        onDisplaySet()
    }

    /**
     * Listener sets are emptied before ExoPlayer is released, then the view is detached from the
     * player. Lifecycle observers and playerView stay referenced.
     */
    override fun release() {
        clearAllListeners()
        exoPlayer.release()
        playerView?.exoPlayerView?.player = null
    }

    override fun registerObserver(playbackEventObserver: PlaybackEventObserver) {
        lifecycleObservers.add(playbackEventObserver)
    }

    override fun deregisterObserver(playbackEventObserver: PlaybackEventObserver) {
        lifecycleObservers.remove(playbackEventObserver)
    }

    /**
     * Empties each listener set in place. The sets stay usable for later registrations.
     */
    private fun clearAllListeners() {
        stateListeners.clear()
        errorListeners.clear()
        seekListeners.clear()
        progressListeners.clear()
        transitionListeners.clear()
        muteListeners.clear()
        volumeListeners.clear()
        subtitleListeners.clear()
    }

    /* Listeners
    ------------------------------------------------------------------------------------------ */

    override fun onPlaybackStateChanged(state: Int) {
        // Every state is ignored when the current item carries no Playable tag.
        val playable = getCurrentPlayable() ?: return

        when (state) {
            ExoPlayerBase.STATE_BUFFERING -> {
                notifyStateListeners(PlayerState.Buffering, playable, this)
                notifyObservers(
                    PlayerEvent.OnBuffering(playable, makeCurrentProgress(), exoPlayer.isPlayingAd)
                )
            }
            ExoPlayerBase.STATE_ENDED -> {
                // Clearing the start record on end lets a replay of the same id report OnStarted
                // again.
                startEventStateContainer.removeStartEvent(playable.id)
                notifyStateListeners(PlayerState.Ended(getRepeatModeState(exoPlayer)), playable, this)
                notifyObservers(
                    PlayerEvent.OnEnded(playable, makeCurrentProgress(), exoPlayer.isPlayingAd)
                )
            }
            ExoPlayerBase.STATE_IDLE -> {
                notifyStateListeners(PlayerState.Idle, playable, this)
                notifyObservers(
                    PlayerEvent.OnIdle(playable, makeCurrentProgress(), exoPlayer.isPlayingAd)
                )
            }
            // READY goes only to state listeners. Observers learn that playback began through
            // onIsPlayingChanged.
            ExoPlayerBase.STATE_READY -> {
                notifyStateListeners(PlayerState.Ready, playable, this)
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val playable = getCurrentPlayable() ?: return

        // When this sends OnStarted it returns true, and OnResumed is then suppressed. The first
        // play produces OnStarted and later ones produce OnResumed. It always returns false for
        // pauses, so OnPaused is always sent.
        val isStartReported = reportStartedState(playable, isPlaying)
        iterateSafely(stateListeners) { it.get()?.onIsPlayingChanged(isPlaying, this, playable) }

        if (isStartReported.not()) {
            if (isPlaying) {
                notifyObservers(
                    PlayerEvent.OnResumed(
                        playable = playable,
                        progress = makeCurrentProgress(),
                        isOnAdBreak = exoPlayer.isPlayingAd
                    )
                )
            } else {
                notifyObservers(
                    PlayerEvent.OnPaused(
                        playable = playable,
                        progress = makeCurrentProgress(),
                        isOnAdBreak = exoPlayer.isPlayingAd
                    )
                )
            }
        }
    }

    /**
     * getCurrentPlayable reads ExoPlayer's current item, which after a transition is the new one,
     * not the mediaItem parameter. Each reason maps to one transition callback. Only REPEAT also
     * emits an observer event.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        val playable = getCurrentPlayable() ?: return

        if (reason == ExoPlayerBase.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
            iterateSafely(transitionListeners) { it.get()?.onReasonRepeat(playable) }
            notifyObservers(
                PlayerEvent.OnRepeat(
                    playable = playable,
                    progress = makeCurrentProgress(),
                    isOnAdBreak = exoPlayer.isPlayingAd
                )
            )
        }

        if (reason == ExoPlayerBase.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
            iterateSafely(transitionListeners) { it.get()?.onReasonCompleted(playable) }
        }

        if (reason == ExoPlayerBase.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
            iterateSafely(transitionListeners) { it.get()?.onReasonSeek(playable) }
        }

        if (reason == ExoPlayerBase.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
            iterateSafely(transitionListeners) { it.get()?.onReasonPlaylistChanged(playable) }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // The message falls back to the cause's message, then to an empty string.
        val throwable: Throwable? = error.cause
        val playerError = PlayerError(
            errorCode = error.errorCode,
            errorMessage = error.message ?: throwable?.message.orEmpty(),
            throwable = throwable
        )
        // Error listeners are told even when no Playable is current. Observers get OnError only
        // when one is.
        iterateSafely(errorListeners) { it.get()?.onError(playerError, player = this@DefaultExoPlayer) }
        getCurrentPlayable()?.let {
            notifyObservers(
                PlayerEvent.OnError(
                    playable = it,
                    progress = makeCurrentProgress(),
                    isOnAdBreak = exoPlayer.isPlayingAd,
                    playerError = playerError
                )
            )
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: ExoPlayerBase.PositionInfo,
        newPosition: ExoPlayerBase.PositionInfo,
        reason: Int
    ) {
        // Every discontinuity reason is reported to seek listeners and as OnSeek. The progress
        // carries the new position from the callback.
        val playable = getCurrentPlayable() ?: return

        iterateSafely(seekListeners) {
            it.get()
                ?.onPositionDiscontinuity(newPosition.positionMs)
        }

        notifyObservers(
            PlayerEvent.OnSeek(
                playable = playable,
                progress = makeCurrentProgress().copy(current = newPosition.positionMs),
                isOnAdBreak = exoPlayer.isPlayingAd
            )
        )

        // An auto transition, such as a loop in a repeat mode, moves on without reaching
        // STATE_ENDED. The end is therefore reported here, and the start record is cleared so the
        // next pass can send OnStarted.
        if (reason == ExoPlayerBase.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            startEventStateContainer.removeStartEvent(playable.id)
            iterateSafely(stateListeners) { it.get()?.onPlayerEvent(PlayerState.Ended(getRepeatModeState(exoPlayer)), playable, this) }
            notifyObservers(
                PlayerEvent.OnEnded(
                    playable = playable,
                    progress = makeCurrentProgress(),
                    isOnAdBreak = exoPlayer.isPlayingAd
                )
            )
        }
    }

    override fun onCues(cues: MutableList<Cue>) {
        // Cues are forwarded to subtitle listeners after the default callback runs. The built-in
        // subtitle view is hidden in setDisplay.
        super<ExoPlayerBase.Listener>.onCues(cues)
        iterateSafely(subtitleListeners) { it.get()?.onSubtitleReceived(cues) }
    }

    /**
     * For example, 1920x1080 gives gcd 120, which yields "16:9" with parts 16 and 9. For a 0x0
     * size, gcd returns 0, which is raised to 1 so the division cannot fail, giving "0:0".
     */
    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
        val divisor = gcd(videoSize.width, videoSize.height).coerceAtLeast(1)
        val aspectRatio = AspectRatio(
            width = videoSize.width,
            height = videoSize.height,
            aspectRatio = "${videoSize.width / divisor}:${videoSize.height / divisor}",
            aspectRatioWidth = videoSize.width / divisor,
            aspectRatioHeight = videoSize.height / divisor
        )
        iterateSafely(videoSizeChangedListeners) { listeners ->
            listeners.get()?.onVideoSizeChanged(aspectRatio)
        }
        // Video size listeners are told even when no Playable is current. Observers are told only
        // when one is.
        getCurrentPlayable()?.let {
            notifyObservers(
                PlayerEvent.OnVideoSizeChanged(
                    playable = it,
                    progress = makeCurrentProgress(),
                    isOnAdBreak = exoPlayer.isPlayingAd,
                    aspectRatio = aspectRatio
                )
            )
        }
    }

    /* Private
    ------------------------------------------------------------------------------------------ */

    private fun createAdsTagConfig(playable: Playable) =
        MediaItem.AdsConfiguration.Builder(Uri.parse(playable.adTagUri)).build()

    /**
     * Used only when both clip bounds are set (not -1).
     */
    private fun createClipConfig(playable: Playable) =
        MediaItem.ClippingConfiguration.Builder()
            .setStartPositionMs(playable.clip.startPositionInMillis)
            .setEndPositionMs(playable.clip.endPositionInMillis)
            .build()

    /**
     * Each subtitle becomes a WebVTT sidecar track with its locale as the language. Every track is
     * flagged as default.
     */
    private fun createSubtitles(playable: Playable) = playable.subtitles.map {
        MediaItem.SubtitleConfiguration.Builder(Uri.parse(it.url))
            .setLanguage(it.locale)
            .setMimeType(MimeTypes.TEXT_VTT)
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            .build()
    }

    /**
     * Values are passed through unchanged. When the duration is not yet known, it is ExoPlayer's
     * C.TIME_UNSET.
     */
    private fun makeCurrentProgress(): Progress {
        val durationInMills = exoPlayer.duration
        val currentPositionInMills = exoPlayer.currentPosition
        val bufferedPositionInMs = exoPlayer.bufferedPosition
        return Progress(
            duration = durationInMills,
            current = currentPositionInMills,
            buffered = bufferedPositionInMs
        )
    }

    private fun startPlaying() {
        exoPlayer.play()
        exoPlayer.playWhenReady = true
    }

    /**
     * setMediaItem replaces the whole playlist with this single item. The Playable is stored as
     * the tag so later callbacks can read it back via getCurrentPlayable.
     */
    private fun appendPlayable(playable: Playable) {
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(playable.uri))
            .setTag(playable)
            .setSubtitleConfigurations(createSubtitles(playable))
            .also {
                // -1 marks an unset clip bound. Clipping is applied only when both bounds are set.
                if (playable.clip.startPositionInMillis != -1L && playable.clip.endPositionInMillis != -1L) {
                    it.setClippingConfiguration(createClipConfig(playable))
                }
            }
            .also {
                // The ads configuration needs both the isAd flag and a non-blank tag URI.
                if (playable.adTagUri.isNotBlank() && playable.isAd) {
                    it.setAdsConfiguration(createAdsTagConfig(playable))
                }
            }
            .also { builder ->
                if (playable.isHls()) {
                    builder.setMimeType(MimeTypes.APPLICATION_M3U8)
                }
            }
            .build()

        exoPlayer.setMediaItem(mediaItem)
        // Messages are created after the item is set, so their positions refer to this item.
        // OnPrepared then goes out before ExoPlayer.prepare runs, with the progress values of the
        // not yet prepared player.
        initMessages(playable)

        notifyObservers(
            PlayerEvent.OnPrepared(
                playable,
                makeCurrentProgress(),
                exoPlayer.isPlayingAd
            )
        )
    }

    /**
     * Any repeat mode value outside the three known ones is reported as NONE.
     */
    private fun getRepeatModeState(player: ExoPlayer) = when (player.repeatMode) {
        ExoPlayerBase.REPEAT_MODE_OFF -> RepeatMode.NONE
        ExoPlayerBase.REPEAT_MODE_ONE -> RepeatMode.ONE
        ExoPlayerBase.REPEAT_MODE_ALL -> RepeatMode.ALL
        else -> RepeatMode.NONE
    }

    override fun setRepeatMode(repeatMode: RepeatMode) {
        exoPlayer.repeatMode = when (repeatMode) {
            RepeatMode.ONE -> ExoPlayerBase.REPEAT_MODE_ONE
            RepeatMode.ALL -> ExoPlayerBase.REPEAT_MODE_ALL
            RepeatMode.NONE -> ExoPlayerBase.REPEAT_MODE_OFF
        }
    }

    /**
     * Creates one ExoPlayer message per trigger, delivered on the trigger's looper when playback
     * reaches its position. The job runs only when the payload is a String. oneTimeTrigger decides
     * whether the message is removed after its first delivery.
     */
    private fun initMessages(playable: Playable) {
        iterateSafely(playable.triggers) { trigger ->
            exoPlayer.createMessage { _, payload ->
                if (payload is String) {
                    trigger.triggerJob.invoke(payload)
                }
            }
                .setPayload(trigger.payload)
                .setLooper(trigger.looper)
                .setPosition(trigger.triggerPositionInMillis)
                .setDeleteAfterDelivery(trigger.oneTimeTrigger)
                .send()
        }
    }

    /**
     * Euclid's algorithm. Example: gcd(1920,1080) becomes gcd(1080,840), then gcd(840,240), then
     * gcd(240,120), then gcd(120,0), which is 120.
     */
    private fun gcd(a: Int, b: Int): Int {
        if (b == 0) return a
        return gcd(b, a % b)
    }

    /**
     * Routes each PlayerEvent subtype to the matching observer method. Observers are visited in
     * registration order over a copy of the set.
     */
    private fun notifyObservers(playerEvent: PlayerEvent) {
        iterateSafely(lifecycleObservers) { lifecycleObserver ->
            when (playerEvent) {
                is PlayerEvent.OnBuffering -> lifecycleObserver.onBuffering(playerEvent)
                is PlayerEvent.OnEnded -> lifecycleObserver.onEnded(playerEvent)
                is PlayerEvent.OnError -> lifecycleObserver.onError(playerEvent)
                is PlayerEvent.OnIdle -> lifecycleObserver.onIdle(playerEvent)
                is PlayerEvent.OnPaused -> lifecycleObserver.onPaused(playerEvent)
                is PlayerEvent.OnPlaybackProgressChanged -> lifecycleObserver.onPlaybackProgressChanged(playerEvent)
                is PlayerEvent.OnPrepared -> lifecycleObserver.onPrepared(playerEvent)
                is PlayerEvent.OnProgress.OnFirstQuartile -> lifecycleObserver.onFirstQuartile(playerEvent)
                is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> lifecycleObserver.onLast90PercentOfTheVideo(playerEvent)
                is PlayerEvent.OnProgress.OnSecondQuartile -> lifecycleObserver.onSecondQuartile(playerEvent)
                is PlayerEvent.OnProgress.OnThirdQuartile -> lifecycleObserver.onThirdQuartile(playerEvent)
                is PlayerEvent.OnRepeat -> lifecycleObserver.onRepeat(playerEvent)
                is PlayerEvent.OnResumed -> lifecycleObserver.onResumed(playerEvent)
                is PlayerEvent.OnSeek -> lifecycleObserver.onSeek(playerEvent)
                is PlayerEvent.OnStarted -> lifecycleObserver.onStarted(playerEvent)
                is PlayerEvent.OnVideoSizeChanged -> lifecycleObserver.onVideoSizeChanged(playerEvent)
            }
        }
    }

    /**
     * Returns without notifying when no Playable is current. The muted state is read at send time.
     */
    private fun notifyLifecycleObservers(progress: Progress) {
        val currentPlayable = getCurrentPlayable() ?: return
        notifyObservers(
            PlayerEvent.OnPlaybackProgressChanged(
                playable = currentPlayable,
                progress = progress,
                isOnAdBreak = exoPlayer.isPlayingAd,
                isMuted = this.isMuted()
            )
        )
    }

    /**
     * Sends OnStarted only for a change to playing that the container allows for this id, then
     * marks it reported so later plays of the same id send OnResumed.
     */
    private fun reportStartedState(
        playable: Playable,
        isPlaying: Boolean
    ): Boolean {
        if (isPlaying.not()) return false

        val canSendStartEvent = startEventStateContainer.canSendStartEvent(playable.id)
        if (canSendStartEvent) {
            notifyObservers(PlayerEvent.OnStarted(playable, makeCurrentProgress(), exoPlayer.isPlayingAd))
            startEventStateContainer.onStartEventReported(playable.id)
        }
        return canSendStartEvent
    }

    private fun notifyStateListeners(playerState: PlayerState, playable: Playable, player: Player) {
        iterateSafely(stateListeners) {
            it.get()?.onPlayerEvent(playerState, playable, player)
        }
    }

    private fun notifyQuartileChange(
        prg: Progress,
        previousQuartile: Int,
        newQuartile: Int
    ) {
        // Builds the list of thresholds to report. With equal bounds only an exact match counts.
        // Otherwise the thresholds in (previous, new] count. When the percentage drops without a
        // seek, the range is empty and nothing is sent.
        val playable = getCurrentPlayable() ?: return
        val quartiles = buildList {
            for (percent in reportProgressPercent) {
                if (previousQuartile == newQuartile) {
                    if (percent == newQuartile) add(percent)
                } else if (percent in previousQuartile + 1..newQuartile) {
                    add(percent)
                }
            }
        }
        // Events go out in ascending threshold order, all carrying the same progress snapshot.
        for (quartile in quartiles) {
            val event = when (quartile) {
                25 -> PlayerEvent.OnProgress.OnFirstQuartile(playable, prg, exoPlayer.isPlayingAd)
                50 -> PlayerEvent.OnProgress.OnSecondQuartile(playable, prg, exoPlayer.isPlayingAd)
                75 -> PlayerEvent.OnProgress.OnThirdQuartile(playable, prg, exoPlayer.isPlayingAd)
                90 -> PlayerEvent.OnProgress.OnLast90PercentOfTheVideo(playable, prg, exoPlayer.isPlayingAd)
                else -> null
            }
            event?.let { notifyObservers(it) }
        }
    }

    /**
     * Because the loop runs over a copy, listeners added during dispatch are not called until the
     * next pass.
     */
    private fun <T> iterateSafely(iterable: Iterable<T>, action: (T) -> Unit) {
        // iterate on the copy of the list,
        // to prevent a crash if a listener will be removed during a loop
        iterable.toMutableList().forEach(action)
    }
}
