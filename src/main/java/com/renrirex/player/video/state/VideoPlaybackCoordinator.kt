/*
 * Coordinates which ExoPlayer may be heard across inline players, a single fullscreen session and
 * picture-in-picture, each tracked by an arbitrary holder key. Inline players, their views, window
 * bounds, frame sources and stop times live in concurrent maps. The fullscreen session is one set
 * of nullable fields that each registration replaces. When playback starts somewhere, the other
 * players are paused and their state holders are marked not playing. A player handed to an inline
 * holder is parked until taken, or released on the main looper after a timeout.
 */
package com.renrirex.player.video.state

import android.os.SystemClock
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.renrirex.domain.utils.PictureInPictureState
import com.renrirex.navigation.Destination
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class VideoPlaybackCoordinator
@Inject
constructor(
    private val playerStateHolderPool: VideoPlayerStateHolderPool,
    private val pictureInPictureState: PictureInPictureState,
) {
  // Set together by registerFullscreenSession and nulled together by clearFullscreenSession; a new
  // registration overwrites the previous session.
  private var pauseFullscreenExo: (() -> Unit)? = null
  private var fullscreenExoPlayer: ExoPlayer? = null
  private var fullscreenSessionKey: Any? = null
  private var handOverFullscreenPlayer: (() -> Unit)? = null
  private val inlineExoPlayers = ConcurrentHashMap<Any, ExoPlayer>()

  private val inlineBoundsInWindow = ConcurrentHashMap<Any, android.graphics.Rect>()

  // Per-holder frame grabbers: each receives a callback that it may invoke with a Bitmap for the
  // picture-in-picture placeholder.
  private val inlineFrameSources =
      ConcurrentHashMap<Any, (((android.graphics.Bitmap) -> Unit) -> Unit)>()

  private val _pipPlaceholderFrame = MutableStateFlow<android.graphics.Bitmap?>(null)
  val pipPlaceholderFrame: StateFlow<android.graphics.Bitmap?> = _pipPlaceholderFrame.asStateFlow()

  fun registerInlineFrameSource(
      holderKey: Any,
      source: ((android.graphics.Bitmap) -> Unit) -> Unit,
  ) {
    inlineFrameSources[holderKey] = source
  }

  fun unregisterInlineFrameSource(holderKey: Any) {
    inlineFrameSources.remove(holderKey)
  }

  fun capturePipPlaceholderFrame(holderKey: Any) {
    // Cleared first so that a holder with no registered source leaves the placeholder null rather
    // than showing an earlier frame; the source may deliver its frame later.
    _pipPlaceholderFrame.value = null
    inlineFrameSources[holderKey]?.invoke { frame -> _pipPlaceholderFrame.value = frame }
  }

  fun clearPipPlaceholderFrame() {
    _pipPlaceholderFrame.value = null
  }

  // Holders that go to picture-in-picture on leave, mapped to the destination to return to.
  private val pipOnLeaveDestinations = ConcurrentHashMap<Any, Destination>()

  // Held weakly and compared by identity in notifyInlinePlaybackStarting, so this reference alone
  // does not keep a player reachable.
  private var lastHandedOverPlayer: java.lang.ref.WeakReference<ExoPlayer?> =
      java.lang.ref.WeakReference<ExoPlayer?>(null)

  // No replay and a one-slot buffer: tryEmit never suspends, and a request emitted while no
  // collector is subscribed is not kept.
  private val _pipHandOffRequests = MutableSharedFlow<Any>(replay = 0, extraBufferCapacity = 1)
  val pipHandOffRequests: SharedFlow<Any> = _pipHandOffRequests.asSharedFlow()

  fun enablePipOnLeave(holderKey: Any, returnDestination: Destination) {
    pipOnLeaveDestinations[holderKey] = returnDestination
  }

  fun disablePipOnLeave(holderKey: Any) {
    pipOnLeaveDestinations.remove(holderKey)
  }

  fun isPipOnLeaveEnabled(holderKey: Any): Boolean {
    return pipOnLeaveDestinations.containsKey(holderKey)
  }

  var pipReturnDestination: Destination? = null
    private set

  private var pipSessionKey: Any? = null

  fun onPictureInPictureStarted(holderKey: Any) {
    pipSessionKey = holderKey
    // Null when the holder had not called enablePipOnLeave.
    pipReturnDestination = pipOnLeaveDestinations[holderKey]
  }

  fun onVideoScreenOpened(holderKey: Any) {
    // Closes picture-in-picture only when a return destination exists, pip is active and a
    // different holder's video screen opens; reopening the same holder keeps it.
    if (pipReturnDestination != null && pipSessionKey != holderKey && pictureInPictureState.isActive.value) {
      pictureInPictureState.setActive(false)
      pictureInPictureState.requestClose()
    }
  }

  fun requestPipHandOffToInline(holderKey: Any) {
    _pipHandOffRequests.tryEmit(holderKey)
  }

  private val inlineStoppedPlayingAt = ConcurrentHashMap<Any, Long>()

  // Ads never count as content. Otherwise the player counts as playing when it is playing, when it
  // is set to play while buffering, or when it stopped within the tolerance window. Any exception
  // from the player yields false.
  fun isInlinePlayingContent(holderKey: Any): Boolean {
    val player = inlineExoPlayers[holderKey] ?: return false
    return try {
      if (player.isPlayingAd) false
      else
          player.isPlaying ||
              (player.playWhenReady && player.playbackState == Player.STATE_BUFFERING) ||
              stoppedOnlyJustNow(holderKey)
    } catch (e: Throwable) {
      false
    }
  }

  fun onInlinePlayingChanged(holderKey: Any, playing: Boolean) {
    if (playing) inlineStoppedPlayingAt.remove(holderKey)
    else inlineStoppedPlayingAt[holderKey] = SystemClock.elapsedRealtime()
  }

  // A stop within the tolerance window still counts as playing.
  private fun stoppedOnlyJustNow(holderKey: Any): Boolean {
    val t = inlineStoppedPlayingAt[holderKey] ?: return false
    // Example: a stop recorded at 5000 ms reads as playing at 5800 ms (800 < 1000), but not at
    // 6200 ms.
    return SystemClock.elapsedRealtime() - t < LeavePauseToleranceMs
  }

  fun updateInlineBounds(holderKey: Any, left: Int, top: Int, right: Int, bottom: Int) {
    // One Rect per holder is mutated in place; inlineBounds returns a copy, or null when the rect
    // is empty.
    val rect = inlineBoundsInWindow.getOrPut(holderKey) { android.graphics.Rect() }
    rect.set(left, top, right, bottom)
  }

  fun inlineBounds(holderKey: Any): android.graphics.Rect? =
      inlineBoundsInWindow[holderKey]?.takeUnless { it.isEmpty }?.let { android.graphics.Rect(it) }

  private val inlinePlayerViews = ConcurrentHashMap<Any, PlayerView>()

  fun registerInlinePlayerView(holderKey: Any, view: PlayerView) {
    inlinePlayerViews[holderKey] = view
  }

  fun unregisterInlinePlayerView(holderKey: Any, view: PlayerView) {
    // The two-argument remove acts only if this view is still the registered one, so a late
    // unregister cannot drop a newer registration.
    inlinePlayerViews.remove(holderKey, view)
  }

  fun moveInlineVideoTo(holderKey: Any, target: PlayerView) {
    val player = inlineExoPlayers[holderKey] ?: return
    // Moves the player's output from the registered home view, which may be null, to the target.
    PlayerView.switchTargetView(player, inlinePlayerViews[holderKey], target)
  }

  fun moveInlineVideoBack(holderKey: Any, from: PlayerView) {
    val player = inlineExoPlayers[holderKey]
    val home = inlinePlayerViews[holderKey]
    if (player != null && home != null) {
      PlayerView.switchTargetView(player, from, home)
    } else {
      // With no player or no home view, the borrowed view is just detached.
      from.player = null
    }
  }

  fun registerInlineExo(holderKey: Any, player: ExoPlayer) {
    inlineExoPlayers[holderKey] = player
  }

  fun unregisterInlineExo(holderKey: Any, player: ExoPlayer) {
    // Bounds and stop time are cleared only when this exact player was the registered one.
    if (inlineExoPlayers.remove(holderKey, player)) {
      inlineBoundsInWindow.remove(holderKey)
      inlineStoppedPlayingAt.remove(holderKey)
    }
  }

  fun registerFullscreenSession(
      key: Any,
      pause: () -> Unit,
      fullscreenExo: ExoPlayer,
      handOver: (() -> Unit)? = null,
  ) {
    fullscreenSessionKey = key
    pauseFullscreenExo = pause
    fullscreenExoPlayer = fullscreenExo
    handOverFullscreenPlayer = handOver
  }

  fun unregisterFullscreenSession(key: Any) {
    if (fullscreenSessionKey == key) clearFullscreenSession()
  }

  private fun clearFullscreenSession() {
    fullscreenSessionKey = null
    pauseFullscreenExo = null
    fullscreenExoPlayer = null
    handOverFullscreenPlayer = null
  }

  fun prepareInlineTakeOver(holderKey: Any) {
    if (fullscreenSessionKey == holderKey) {
      handOverFullscreenPlayer?.invoke()
    }
  }

  private val handedOverPlayers = ConcurrentHashMap<Any, ExoPlayer>()

  fun handOverPlayerToInline(holderKey: Any, player: ExoPlayer) {
    // The fullscreen session is dropped when its player is handed over, so its callbacks stop
    // acting on that player.
    if (fullscreenExoPlayer === player) clearFullscreenSession()
    lastHandedOverPlayer = java.lang.ref.WeakReference(player)
    // A player already waiting for this holder is replaced and released.
    handedOverPlayers.put(holderKey, player)?.let { previous ->
      runCatching { previous.release() }
    }
    // Release the player if it is not taken over within the timeout.
    mainHandler.postDelayed(
        {
          // The keyed remove succeeds only if this exact player is still unclaimed after 10 s, so
          // a player already taken is not released.
          if (handedOverPlayers.remove(holderKey, player)) {
            runCatching { player.release() }
            playerStateHolderPool.get(holderKey).updatePlayingStatus(false, false)
          }
        },
        HandedOverPlayerTimeoutMs,
    )
  }

  // Initialized during construction, so it exists before any method can post to it.
  private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

  private fun releaseHandedOverPlayers() {
    // Iterates over a snapshot of the keys and releases each removed player, ignoring failures.
    handedOverPlayers.keys.toList().forEach { holderKey ->
      handedOverPlayers.remove(holderKey)?.let { player -> runCatching { player.release() } }
    }
  }

  // Players already taken, keyed by holder, paired with the owner that took them last.
  private val carriedOverPlayers = ConcurrentHashMap<Any, Pair<ExoPlayer, Any>>()

  // Prefers a freshly handed-over player, otherwise the one already carried over. Either way the
  // caller is recorded as the owner, so a second owner calling receives the same player and takes
  // ownership.
  fun takeHandedOverPlayer(holderKey: Any, owner: Any): ExoPlayer? {
    val fresh = handedOverPlayers.remove(holderKey)
    val player = fresh ?: carriedOverPlayers[holderKey]?.first
    if (player != null) carriedOverPlayers[holderKey] = player to owner
    return player
  }

  fun giveUpCarriedOverPlayer(holderKey: Any, owner: Any): Boolean {
    // True when nothing is carried over, or when the owner matches and the entry is dropped. False
    // when another owner has taken the player since.
    val entry = carriedOverPlayers[holderKey] ?: return true
    if (entry.second !== owner) return false
    carriedOverPlayers.remove(holderKey)
    return true
  }

  fun notifyInlinePlaybackStarting(source: ExoPlayer) {
    // The holder key is found by identity; it stays null when the source is not registered inline.
    val sourceKey = inlineExoPlayers.entries.firstOrNull { it.value === source }?.key

    // Starting the last handed-over player leaves fullscreen, picture-in-picture and parked
    // players untouched.
    if (source !== lastHandedOverPlayer.get()) {
      if (sourceKey != null && sourceKey == fullscreenSessionKey) {
        // The source shares the fullscreen session's holder, so the fullscreen player is muted and
        // paused directly.
        silenceFullscreenExo()
      } else {
        pauseFullscreenExo?.invoke()
        pictureInPictureState.requestClose()
        releaseHandedOverPlayers()
      }
    }

    pauseOtherInlineExos(source)
  }

  private fun silenceFullscreenExo() {
    val exo = fullscreenExoPlayer ?: return

    runCatching {
      // The volume is zeroed as well as the player paused; any failure is ignored.
      exo.volume = 0f
      exo.pause()
      exo.playWhenReady = false
    }
  }

  fun onFullscreenPlaybackStarted() {
    val exo = fullscreenExoPlayer ?: return
    // No-op without a fullscreen player. Otherwise every other inline player is paused, skipping
    // the fullscreen player if it is also registered inline.
    inlineExoPlayers.forEach { (holderKey, player) ->
      if (player !== exo) {
        runCatching {
          player.pause()
          player.playWhenReady = false
        }
        // The holder is marked not playing even if pausing threw.
        playerStateHolderPool.get(holderKey).updatePlayingStatus(false, false)
      }
    }
  }

  private fun pauseOtherInlineExos(source: ExoPlayer) {
    inlineExoPlayers.forEach { (holderKey, player) ->
      if (player !== source) {
        runCatching {
          player.pause()
          player.playWhenReady = false
        }
        playerStateHolderPool.get(holderKey).updatePlayingStatus(false, false)
      }
    }
  }

  private companion object {
    const val HandedOverPlayerTimeoutMs = 10_000L
    const val LeavePauseToleranceMs = 1_000L
  }
}
