/*
 * Wraps one Android MediaPlayer at a time behind the LightPlayer interface and turns its callbacks
 * into listener calls and PlayerEvent notifications. prepare() builds a fresh MediaPlayer for a
 * Playable, reapplies the mute flag and attaches the seek, error, completion, buffering and size
 * callbacks, each of which leads into a notify helper that builds an event with a fresh Progress.
 * A ProgressUpdateLooper, joined at construction, calls updateProgress, which emits threshold
 * events and feeds progress listeners. Listeners are held through weak references, while lifecycle
 * observers are held strongly. Every lifecycle observer event is skipped while currentPlayable is
 * null.
 */
package com.zendevia.player.player.internal.light

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.SurfaceView
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.errors.PlayerError
import com.zendevia.player.lifecycle.PlaybackEventObserver
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.MuteListener
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.LightPlayer
import com.zendevia.player.player.ProgressUpdateLooper
import com.zendevia.player.player.internal.threading.ProgressUpdater
import com.zendevia.player.player.util.PercentCalculator
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * muteOnLaunch only seeds the mute flag, which then persists across every prepare; repeatMode is
 * read only when playback completes.
 */
internal class LightPlayerImpl(
    private val context: Context,
    progressUpdateLooper: ProgressUpdateLooper,
    private var repeatMode: RepeatMode = RepeatMode.NONE,
    muteOnLaunch: Boolean
) : LightPlayer,
    MediaPlayer.OnErrorListener,
    ProgressUpdater {

    /**
     * Set by prepare before the new MediaPlayer exists and kept after release, so events built
     * later still name the last prepared item.
     */
    @JvmField
    var currentPlayable: Playable? = null

    override fun getCurrentPlayable(): Playable? = currentPlayable

    /**
     * Null before the first prepare, after release, or when MediaPlayer.create fails; every use
     * goes through a safe call, so those cases become no-ops or zero values.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Kept so the server-died rebuild can reattach the view and so size changes can resize it.
     */
    private var display: SurfaceView? = null
    /**
     * Last percentage seen by updateProgress; threshold events fire only when a new value differs
     * from this one.
     */
    private var currentProgressPercent = 0

    /**
     * Weak references mean the player does not keep listeners alive; entries whose referent was
     * collected yield null and are skipped on dispatch.
     */
    private val progressListeners = mutableListOf<WeakReference<ProgressListener>>()
    private val errorListeners = mutableListOf<WeakReference<ErrorListener>>()
    private val stateListeners = mutableListOf<WeakReference<StateListener>>()
    private val muteListeners = mutableListOf<WeakReference<MuteListener>>()
    /**
     * Thresholds in ascending order; notifyQuartileChange maps 25, 50, 75 and 90 to distinct
     * OnProgress event types.
     */
    private val reportProgressPercent = listOf(25, 50, 75, 90)
    /**
     * Held strongly, unlike the listener lists, so observers stay registered until
     * deregisterObserver removes them by equality.
     */
    private var lifecycleObservers = ArrayList<PlaybackEventObserver>()

    /**
     * The flag lives on the wrapper rather than on the MediaPlayer because volume is per-instance
     * and each prepare creates a new instance.
     */
    private val isMutedState = AtomicBoolean(muteOnLaunch)


    override fun getCurrentProgress(): Progress = currentProgress()

    /**
     * Returns 0 when there is no player, matching currentProgress.
     */
    override fun getCurrentPosition(): Long = mediaPlayer?.currentPosition?.toLong() ?: 0L

    /**
     * Every field is 0 when there is no player. The buffered position is always 0.
     */
    private fun currentProgress(): Progress = Progress(
        duration = mediaPlayer?.duration?.toLong() ?: 0L,
        current = mediaPlayer?.currentPosition?.toLong() ?: 0L,
        buffered = 0L
    )


    /**
     * Registration happens before any prepare, so updateProgress can be called while mediaPlayer
     * is still null.
     */
    init {
        progressUpdateLooper.addPlayer(this)
    }

    override fun isMuted() = isMutedState.get()

    override fun isAutoPlay(): Boolean {
        return currentPlayable?.autoplay ?: false
    }

    /**
     * Emits OnStarted, whereas resume emits OnResumed or OnPaused depending on the state read
     * after start.
     */
    override fun play() {
        mediaPlayer?.start()
        notifyStart()
    }

    /**
     * Emits no event and keeps the player, so later calls still act on the stopped instance.
     */
    override fun stop() {
        mediaPlayer?.stop()
    }

    /**
     * notifyPlayingChanged reads isPlaying after the pause, so observers normally receive
     * OnPaused.
     */
    override fun pause() {
        mediaPlayer?.pause()
        notifyPlayingChanged()
    }

    /**
     * If isPlaying fails it reports false, so this falls through to play.
     */
    override fun playPause() {
        if (isPlaying()) {
            pause()

        } else {
            play()
        }
    }

    override fun resume() {
        mediaPlayer?.start()
        notifyPlayingChanged()
    }

    override fun isPlaying(): Boolean {
        // MediaPlayer.isPlaying throws IllegalStateException in some states; such failures count
        // as not playing.
        return try {
            mediaPlayer?.isPlaying ?: false
        } catch (e: Exception) {
            false
        }
    }

    override fun release() {
        // Setting the field to null turns later calls into no-ops; listeners, observers and
        // currentPlayable are left in place.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun mute() {
        // The flag is set before the volume so listeners read the new value back; prepare also
        // calls this, so mute listeners hear a callback on every prepare even when nothing
        // changed.
        isMutedState.set(true)
        mediaPlayer?.setVolume(0F, 0F)
        muteListeners.forEach {
            it.get()?.onMuteChanged(isMutedState.get(), this)
        }
    }

    override fun unmute() {
        isMutedState.set(false)
        mediaPlayer?.setVolume(1F, 1F)
        muteListeners.forEach {
            it.get()?.onMuteChanged(isMutedState.get(), this)
        }
    }

    override fun addProgressListener(progressListener: ProgressListener) {
        progressListeners.add(WeakReference(progressListener))
    }

    override fun addPlayerStateListener(stateListener: StateListener) {
        stateListeners.add(WeakReference(stateListener))
    }

    override fun addOnMuteListener(listener: MuteListener) {
        muteListeners.add(WeakReference(listener))
    }

    override fun addErrorListener(errorListener: ErrorListener) {
        errorListeners.add(WeakReference(errorListener))
    }

    override fun registerObserver(playbackEventObserver: PlaybackEventObserver) {
        this.lifecycleObservers.add(playbackEventObserver)
    }

    override fun deregisterObserver(playbackEventObserver: PlaybackEventObserver) {
        this.lifecycleObservers.remove(playbackEventObserver)
    }

    /**
     * Order matters: currentPlayable is set first so OnIdle carries the new item, and the old
     * player is released before its replacement is created. MediaPlayer.create returns null on
     * failure, in which case the callbacks below are not attached and only OnIdle and the mute
     * callback occur.
     */
    override fun prepare(playable: Playable, playWhenReady: Boolean) {
        this.currentPlayable = playable
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(context, Uri.parse(playable.uri))
        notifyIdle()


        // Reapplies the stored mute state to the new instance, whose volume starts at its own
        // default.
        if (isMutedState.get()) {
            mute()
        } else {
            unmute()
        }
        // Emits OnPrepared and, with playWhenReady, starts playback and pushes one progress update
        // at once instead of waiting for the looper.
        mediaPlayer?.setOnPreparedListener {
            notifyPreparation()
            if (playWhenReady) {
                play()
                updateProgress()
            }
        }
        mediaPlayer?.setOnSeekCompleteListener { notifySeek() }
        // onError returns true, so MediaPlayer treats errors as handled and does not go on to
        // invoke the completion listener.
        mediaPlayer?.setOnErrorListener(this)
        mediaPlayer?.setOnCompletionListener(endNotifier)
        mediaPlayer?.setOnBufferingUpdateListener { _, _ -> notifyBuffering() }
        mediaPlayer?.setOnVideoSizeChangedListener { _: MediaPlayer, width: Int, height: Int ->
            setFitToFillAspectRatio(width, height)
        }
    }

    /**
     * prepare does not attach the display itself, so the view must be passed here after each
     * prepare; with no player, the view is only stored.
     */
    override fun setDisplay(display: SurfaceView) {
        this.display = display
        mediaPlayer?.setDisplay(display.holder)
    }

    override fun setRepeatMode(repeatMode: RepeatMode) {
        this.repeatMode = repeatMode
    }

    /**
     * The third PlayerError argument is always null here; the message may also rebuild the player,
     * as extractPlayerErrorMessage shows.
     */
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        val message: String = extractPlayerErrorMessage(what, extra)
        notifyError(PlayerError(what, message, null))
        return true
    }

    /**
     * Returns early only when the position is exactly 0; with no player currentPos is null, so the
     * update proceeds with an all-zero Progress. The percentage itself comes from
     * PercentCalculator.
     */
    override fun updateProgress() {
        val currentPos: Long? = mediaPlayer?.currentPosition?.toLong()
        if (currentPos != null && currentPos == 0L) return

        val prg = currentProgress()
        val newProgressPercent = PercentCalculator.calculatePercentage(prg)
        if (newProgressPercent != currentProgressPercent) {
            val previousProgressPercent = currentProgressPercent
            currentProgressPercent = newProgressPercent
            notifyQuartileChange(prg, previousProgressPercent, newProgressPercent)
        }

        // Progress observers and listeners are notified on every call, even when the percentage is
        // unchanged.
        notifyLifecycleObservers(prg)

        progressListeners.map { it.get() }.forEach {
            it?.onProgressChanged(prg)
        }
    }

    /**
     * Passes playable.isAd directly rather than isPlayingAd, since playback has already stopped.
     * Order: OnEnded, then OnRepeat for RepeatMode.ONE, then the restart.
     */
    private val endNotifier = MediaPlayer.OnCompletionListener {
        val playable = currentPlayable ?: return@OnCompletionListener
        lifecycleObservers.forEach { lifecycleObserver ->
            lifecycleObserver.onPlayerEvent(
                PlayerEvent.OnEnded(
                    playable = playable,
                    progress = currentProgress(),
                    playable.isAd
                )
            )
        }
        if (repeatMode == RepeatMode.ONE) {
            lifecycleObservers.forEach { lifecycleObserver ->
                lifecycleObserver.onPlayerEvent(
                    PlayerEvent.OnRepeat(
                        playable = playable,
                        progress = currentProgress(),
                        playable.isAd
                    )
                )
            }
        }
        when (repeatMode) {
            RepeatMode.ONE -> {
                // The seek fires the seek-complete callback, so observers also get OnSeek; start
                // is called directly, so no OnStarted is emitted for the repeat.
                mediaPlayer?.seekTo(0)
                mediaPlayer?.start()
            }
            else -> {}
        }
    }


    /**
     * Fits the video inside the view while keeping its ratio. Example: view 1080x1920 (ratio
     * 0.5625), video 1920x1080 (ratio 1.78); the view ratio is smaller, so width becomes 1080 and
     * height 1080*1080/1920 = 607 with integer division.
     */
    private fun setFitToFillAspectRatio(videoWidth: Int, videoHeight: Int) {
        val mediaPlayer = mediaPlayer
        val videoView = display
        if (mediaPlayer == null || videoView == null) {
            return
        }

        // These zero checks keep the integer divisions below and the view ratio from dividing by
        // zero.
        if (videoWidth == 0 || videoHeight == 0 || videoView.height == 0) {
            return
        }

        // Get the layout params of the videoView
        val layoutParams =
            videoView.layoutParams

        // Get the aspect ratios
        val viewAspectRatio = videoView.width.toFloat() / videoView.height
        val videoAspectRatio = videoWidth.toFloat() / videoHeight

        // Compute the new height and width according to the aspect ratio
        if (viewAspectRatio <= videoAspectRatio) {
            // Limited by narrow width; restrict height
            layoutParams.width = videoView.width
            layoutParams.height = layoutParams.width * videoHeight / videoWidth
        } else {
            // Limited by short height; restrict width
            layoutParams.height = videoView.height
            layoutParams.width = layoutParams.height * videoWidth / videoHeight
        }

        videoView.layoutParams = layoutParams
    }

    /**
     * Error listeners receive currentPlayable even when it is null, and they run before observers,
     * which are skipped when no item is prepared.
     */
    private fun notifyError(playerError: PlayerError) {
        errorListeners.mapNotNull { it.get() }.forEach { errorListener ->
            errorListener.onError(playerError, currentPlayable)
        }
        notifyErrorToObservers(playerError)
    }

    /**
     * Each no-argument notifier stops when no item is prepared; its Playable overload builds the
     * event and sends it to every observer.
     */
    private fun notifyStart() {
        notifyStart(currentPlayable ?: return)
    }

    private fun notifyStart(playable: Playable) {
        lifecycleObservers.forEach { lifecycleObserver ->
            lifecycleObserver.onPlayerEvent(
                PlayerEvent.OnStarted(
                    playable = playable,
                    currentProgress(),
                    isPlayingAd()
                )
            )
        }
    }

    private fun notifyIdle() {
        notifyIdle(currentPlayable ?: return)
    }

    private fun notifyIdle(playable: Playable) {
        lifecycleObservers.forEach { lifecycleObserver ->
            lifecycleObserver.onPlayerEvent(
                PlayerEvent.OnIdle(
                    playable = playable,
                    currentProgress(),
                    isPlayingAd()
                )
            )
        }
    }

    private fun notifyPlayingChanged() {
        notifyPlayingChanged(currentPlayable ?: return)
    }

    /**
     * Chooses the event from the state after the call, so the same helper serves both pause and
     * resume.
     */
    private fun notifyPlayingChanged(playable: Playable) {
        if (isPlaying()) {
            notifyResume(playable)
        } else {
            notifyPaused(playable)
        }
    }

    private fun notifyQuartileChange(prg: Progress, previousProgressPercent: Int, newProgressPercent: Int) {
        notifyQuartileChange(currentPlayable ?: return, prg, previousProgressPercent, newProgressPercent)
    }

    private fun notifyQuartileChange(
        playable: Playable,
        prg: Progress,
        previousProgressPercent: Int,
        newProgressPercent: Int
    ) {
        // Report every threshold crossed since the previous percentage
        reportProgressPercent
            .filter { if (previousProgressPercent == newProgressPercent) it == newProgressPercent else previousProgressPercent + 1 <= it && it <= newProgressPercent }
            .mapNotNull {
                when (it) {
                    25 -> PlayerEvent.OnProgress.OnFirstQuartile(
                        playable = playable,
                        prg,
                        isPlayingAd()
                    )
                    50 -> PlayerEvent.OnProgress.OnSecondQuartile(
                        playable = playable,
                        prg,
                        isPlayingAd()
                    )
                    75 -> PlayerEvent.OnProgress.OnThirdQuartile(
                        playable = playable,
                        prg,
                        isPlayingAd()
                    )
                    90 -> PlayerEvent.OnProgress.OnLast90PercentOfTheVideo(
                        playable = playable,
                        prg,
                        isPlayingAd()
                    )
                    else -> null
                }
            }
            .forEach { quartileEvent ->
                lifecycleObservers.forEach { lifecycleObserver -> lifecycleObserver.onPlayerEvent(quartileEvent) }
            }
    }

    private fun notifyResume(playable: Playable) {
        lifecycleObservers.forEach { lifecycleObserver ->
            lifecycleObserver.onPlayerEvent(
                PlayerEvent.OnResumed(
                    playable = playable,
                    currentProgress(),
                    isPlayingAd()
                )
            )
        }
    }

    private fun notifyPaused(playable: Playable) {
        lifecycleObservers.forEach { lifecycleObserver ->
            lifecycleObserver.onPlayerEvent(
                PlayerEvent.OnPaused(
                    playable = playable,
                    currentProgress(),
                    isPlayingAd()
                )
            )
        }
    }

    private fun notifySeek() {
        notifySeek(currentPlayable ?: return)
    }

    private fun notifySeek(playable: Playable) {
        lifecycleObservers.forEach { lifecycleObserver ->
            lifecycleObserver.onPlayerEvent(
                PlayerEvent.OnSeek(
                    playable = playable,
                    currentProgress(),
                    isPlayingAd()
                )
            )
        }
    }

    private fun notifyBuffering() {
        notifyBuffering(currentPlayable ?: return)
    }

    private fun notifyBuffering(playable: Playable) {
        lifecycleObservers.forEach { lifecycleObserver ->
            lifecycleObserver.onPlayerEvent(
                PlayerEvent.OnBuffering(
                    playable = playable,
                    currentProgress(),
                    isPlayingAd()
                )
            )
        }
    }

    private fun notifyLifecycleObservers(prg: Progress) {
        notifyLifecycleObservers(currentPlayable ?: return, prg)
    }

    /**
     * Builds one OnPlaybackProgressChanged per observer from the Progress computed by
     * updateProgress, not a fresh reading.
     */
    private fun notifyLifecycleObservers(playable: Playable, prg: Progress) {
        lifecycleObservers.forEach { lifecycleObserver ->
            lifecycleObserver.onPlayerEvent(
                PlayerEvent.OnPlaybackProgressChanged(
                    playable = playable,
                    prg,
                    isPlayingAd(),
                    true
                )
            )
        }
    }

    private fun notifyErrorToObservers(playerError: PlayerError) {
        val playable = currentPlayable ?: return
        lifecycleObservers.forEach { lifecycleObserver ->
            lifecycleObserver.onPlayerEvent(
                PlayerEvent.OnError(
                    playable = playable,
                    progress = currentProgress(),
                    isPlayingAd(),
                    playerError
                )
            )
        }
    }

    private fun notifyPreparation() {
        notifyPreparation(currentPlayable ?: return)
    }

    private fun notifyPreparation(playable: Playable) {
        lifecycleObservers.forEach { lifecycleObserver ->
            lifecycleObserver.onPlayerEvent(
                PlayerEvent.OnPrepared(
                    playable = playable,
                    currentProgress(),
                    isPlayingAd()
                )
            )
        }
    }

    /**
     * True only while an ad item is actually playing, so paused, idle or prepared events for an ad
     * report false.
     */
    private fun isPlayingAd(): Boolean {
        return currentPlayable?.isAd == true && isPlaying()
    }

    /**
     * Maps the framework error code to text; for MEDIA_ERROR_SERVER_DIED it also rebuilds the
     * player as a side effect.
     */
    private fun extractPlayerErrorMessage(what: Int, extra: Int): String {
        val mainMessage: String
        mainMessage = when (what) {
            MediaPlayer.MEDIA_ERROR_UNKNOWN -> "Unknown error"
            // The replacement is built through prepare and setDisplay, which attach listeners,
            // volume and display.
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                // The rebuild runs inside onError before notifyError, so observers see OnIdle from
                // prepare before OnError. playWhenReady is false, so playback does not resume by
                // itself.
                mediaPlayer?.release()
                mediaPlayer = null
                currentPlayable?.let { prepare(it, false) }
                display?.let { setDisplay(it) }
                "Server died"
            }
            MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> "Not valid for progressive playback"
            MediaPlayer.MEDIA_ERROR_IO -> "File or network related operation errors."
            MediaPlayer.MEDIA_ERROR_MALFORMED -> "Bitstream is not conforming to the related coding standard or file spec."
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> "Some operation takes too long to complete, usually more than 3-5 seconds."
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> "Bitstream is conforming to the related coding standard or file spec, but the media framework does not support the feature."

            else -> {
                "Unknown error"
            }
        }
        // Example: what MEDIA_ERROR_IO with extra -5 gives "File or network related operation
        // errors.Extra code information is: -5", with no space between the two parts.
        return "$mainMessage$EXTRA_CODE_STRING $extra"
    }

    companion object {
        /**
         * Placed between the main message and the extra code in every error message.
         */
        private const val EXTRA_CODE_STRING = "Extra code information is:"
        private const val UNKNOWN_ERROR_MESSAGE = "Unknown error"
        private const val SERVER_DIED_ERROR_MESSAGE = "Server died"
        private const val NO_PROGRESSIVE_PLAYBACK_ERROR_MESSAGE = "Not valid for progressive playback"
        private const val FILE_OR_NETWORK_ERROR_MESSAGE = "File or network related operation errors."
        private const val CODING_STANDARD_ERROR_MESSAGE = "Bitstream is not conforming to the related coding standard or file spec."
        private const val TIMEOUT_ERROR_MESSAGE = "Some operation takes too long to complete, usually more than 3-5 seconds."
        private const val MEDIA_FRAMEWORK_ERROR_MESSAGE = "Bitstream is conforming to the related coding standard or file spec, but the media framework does not support the feature."
    }
}
