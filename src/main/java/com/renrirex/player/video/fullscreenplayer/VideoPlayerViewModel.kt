/*
 * Links a fullscreen ExoPlayer to the player state holder chosen by a session key, and reports its
 * playing and picture-in-picture state as flows. The key comes from the activity intent, and most
 * methods return early while the key or fullscreenExoPlayer is null, so the key must be bound
 * before attachFullscreenExo if the session is to be registered with VideoPlaybackCoordinator. On
 * leaving fullscreen, position and playing state are copied into the holder. The ExoPlayer itself
 * can also be handed to the inline player; otherwise it is silenced or stopped. PiP entry records
 * whether to resume, and the next activity resume after an expand uses that record.
 */
package com.renrirex.player.video.fullscreenplayer

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.navigation.Navigator
import com.renrirex.player.video.state.VideoPlaybackCoordinator
import com.renrirex.player.video.state.VideoPlayerStateHolderPool
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VideoPlayerViewModel
    @Inject
    constructor(
        val playerStateHolderPool: VideoPlayerStateHolderPool,
        val castStateHolder: CastStateHolder,
        private val videoPlaybackCoordinator: VideoPlaybackCoordinator,
        private val navigator: Navigator,
    ) : ViewModel() {
        // Looks up the holder in playerStateHolderPool. It is set by bindFullscreenSession, by
        // entering PiP and by a finishing stop, and nothing here clears it.
        private var fullscreenSessionHolderKey: Any? = null

        // Methods copy this into a local before the null check, so one call always works on a
        // single player even if another thread changes the field.
        @Volatile
        private var fullscreenExoPlayer: ExoPlayer? = null

        // Kept so the same listener instance can later be removed in passPlayerOn or
        // detachFullscreenExo.
        private var fullscreenPlaybackListener: Player.Listener? = null
        
        // The last player handed to the inline side. detachFullscreenExo checks it so that it does
        // not unregister a session the inline player now uses. It is never reset here.
        private var passedOnExo: ExoPlayer? = null

        fun isPlayerPassedOn(player: ExoPlayer): Boolean = passedOnExo === player

        // attachFullscreenExo reads this only when it registers, so changing it afterwards does
        // not change whether the coordinator gets a handOver callback. handOffToInlinePlayer reads
        // it on every call.
        var passesPlayerToInline: Boolean = false

        // Taken from the holder's state on PiP entry. It is cleared once restore has run, when
        // casting, or on a finishing stop.
        private var shouldResumePlaybackAfterPip: Boolean = false

        private val _inPictureInPictureMode = MutableStateFlow(false)
        val inPictureInPictureMode = _inPictureInPictureMode.asStateFlow()

        private val _fullscreenPlaybackPlaying = MutableStateFlow(false)
        val fullscreenPlaybackPlaying = _fullscreenPlaybackPlaying.asStateFlow()
        
        val pipHandOffRequests = videoPlaybackCoordinator.pipHandOffRequests

        val pipPlaceholderFrame = videoPlaybackCoordinator.pipPlaceholderFrame

        fun clearPipPlaceholderFrame() = videoPlaybackCoordinator.clearPipPlaceholderFrame()

        /**
         * @param isPlaying the playing state to record for the inline player.
         * When null, the fullscreen player's own state is read instead.
         */
        fun handOffToInlinePlayer(isPlaying: Boolean? = null) {
            // With no bound session this does nothing, not even silencing the player.
            val holderKey = fullscreenSessionHolderKey ?: return
            val holder = playerStateHolderPool.get(holderKey)
            val isCasting = isCastConnected(castStateHolder.castState.value.castConnectionState)
            val exo = fullscreenExoPlayer
            if (exo != null) {
                // Position is written first and without firing an event, so the holder has it
                // before the playing status changes.
                holder.onChange(exo.currentPosition, shouldFireEvent = false, isCasting)
                if (passesPlayerToInline && !isCasting) {
                    // Uses playWhenReady, so a player that is buffering but meant to play is still
                    // handed over as playing. The else branch uses isPlaying instead.
                    val wasPlaying = isPlaying ?: exo.playWhenReady
                    holder.updatePlayingStatus(wasPlaying, isCasting = false)
                    passPlayerOn(holderKey, exo, wasPlaying)
                } else {
                    holder.updatePlayingStatus(isPlaying ?: exo.isPlaying, isCasting)
                }
            }
            // After passPlayerOn the field is null, so this returns early and the passed player is
            // not muted. Otherwise the fullscreen player is paused and muted.
            silenceFullscreenExoImmediately()
            holder.markInlinePlayerResumeAfterFullscreen()
            // onFullscreenActivityStop consumes this flag, so the finishing activity skips cleanup
            // and does not stop the player.
            PlayerActivity.prepareFullscreenFinishWillHandOffToInlinePlayer()
            holder.setFullscreenPresentationActive(false)
        }

        /**
         * Stops fullscreen playback and cleans up the fullscreen presentation of the bound session.
         */
        fun stopForPictureInPictureClose() {
            // Playback stops before the holder's fullscreen cleanup runs. If no player is
            // attached, cleanup still runs.
            hardStopFullscreenPlayback()
            fullscreenSessionHolderKey?.let { key ->
                playerStateHolderPool.get(key).finishFullscreenPresentationCleanup()
            }
        }
        
        private fun passPlayerOn(key: Any, exo: ExoPlayer, playing: Boolean) {
            // The fullscreen side stops tracking the player, and the field is cleared so later
            // silence, hard-stop and pause calls leave it alone.
            fullscreenPlaybackListener?.let { exo.removeListener(it) }
            fullscreenPlaybackListener = null
            fullscreenExoPlayer = null
            
            passedOnExo = exo
            
            // A failure here is swallowed, and the handover still goes ahead.
            runCatching {
                exo.volume = 1f
                exo.playWhenReady = playing
            }
            videoPlaybackCoordinator.handOverPlayerToInline(key, exo)
        }

        fun reopenSourceScreen(): Boolean {
            // Returns false when the coordinator has no return destination. Otherwise it returns
            // true at once, while navigation runs in viewModelScope.
            val destination = videoPlaybackCoordinator.pipReturnDestination ?: return false
            viewModelScope.launch { navigator.setDestination(destination) }
            return true
        }

        fun bindFullscreenSession(intent: Intent) {
            fullscreenSessionHolderKey = PlayerActivity.holderKeyFromIntent(intent)
        }

        fun attachFullscreenExo(player: ExoPlayer) {
            fullscreenExoPlayer = player
            val key = fullscreenSessionHolderKey
            if (key != null) {
                // The coordinator gets a pause hook, plus a handover hook only when passing the
                // player on is enabled.
                videoPlaybackCoordinator.registerFullscreenSession(
                    key = key,
                    pause = { pauseFullscreenExoForMutex() },
                    fullscreenExo = player,
                    handOver = if (passesPlayerToInline) { { handOffToInlinePlayer() } } else null,
                )
            }
            val listener = object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    _fullscreenPlaybackPlaying.value = isPlaying
                    if (isPlaying) {
                        videoPlaybackCoordinator.onFullscreenPlaybackStarted()
                    }
                }
            }
            fullscreenPlaybackListener = listener
            player.addListener(listener)
            // The listener reports only changes, so the current state is copied once here. A
            // player that is already playing also signals the coordinator.
            _fullscreenPlaybackPlaying.value = player.isPlaying
            if (player.isPlaying) {
                videoPlaybackCoordinator.onFullscreenPlaybackStarted()
            }
        }

        fun detachFullscreenExo(player: ExoPlayer) {
            // A newer player attached meanwhile keeps its session, listener and playing state.
            val current = fullscreenExoPlayer
            // A stale player whose replacement is already attached is ignored. When the field is
            // null, for example after a handover, detaching still goes ahead.
            if (current != null && current !== player) return
            // A player that was passed on keeps its coordinator session registered.
            if (!isPlayerPassedOn(player)) {
                fullscreenSessionHolderKey?.let { videoPlaybackCoordinator.unregisterFullscreenSession(it) }
            }
            fullscreenPlaybackListener?.let { player.removeListener(it) }
            fullscreenPlaybackListener = null
            if (fullscreenExoPlayer === player) {
                fullscreenExoPlayer = null
            }
            _fullscreenPlaybackPlaying.value = false
        }

        private fun pauseFullscreenExoForMutex() {
            // This is the pause callback given to the coordinator. It does nothing while casting
            // or when nothing is bound.
            val playerToPause = fullscreenExoPlayer ?: return
            val holderKey = fullscreenSessionHolderKey ?: return
            if (isCastConnected(castStateHolder.castState.value.castConnectionState)) {
                return
            }
            try {
                playerToPause.pause()
                playerToPause.playWhenReady = false
            } catch (e: Exception) {
            }
            // The holder is marked paused even if pausing the player threw.
            playerStateHolderPool.get(holderKey).updatePlayingStatus(isPlaying = false, isCasting = false)
        }

        fun togglePlaybackFromPip() {
            val playerToControl = fullscreenExoPlayer ?: return
            val holderKey = fullscreenSessionHolderKey ?: return
            if (isCastConnected(castStateHolder.castState.value.castConnectionState)) {
                return
            }
            val stateHolder = playerStateHolderPool.get(holderKey)
            // The choice rests on isPlaying, so a buffering player that is meant to play counts as
            // paused and is started again.
            if (playerToControl.isPlaying) {
                playerToControl.pause()
                playerToControl.playWhenReady = false
                stateHolder.updatePlayingStatus(isPlaying = false, isCasting = false)
            } else {
                playerToControl.playWhenReady = true
                // Volume is restored because the silence and stop paths set it to 0.
                playerToControl.volume = 1f
                playerToControl.play()
                stateHolder.updatePlayingStatus(isPlaying = true, isCasting = false)
            }
        }

        fun setPictureInPictureMode(intent: Intent?, inPip: Boolean) {
            // Leaving PiP only updates the flow. The key and the resume flag keep the values
            // recorded on entry. For example, if the holder reports playing on entry, the flag
            // becomes true and playback resumes after an expand.
            if (inPip && intent != null) {
                val key = PlayerActivity.holderKeyFromIntent(intent)
                fullscreenSessionHolderKey = key
                shouldResumePlaybackAfterPip =
                    playerStateHolderPool.get(key).peekVideoPlayerState().isPlaying
            }
            _inPictureInPictureMode.value = inPip
        }

        // Unlike hardStopFullscreenPlayback this does not call stop(), so the media stays loaded
        // and can be resumed.
        fun silenceFullscreenExoImmediately() {
            val exo = fullscreenExoPlayer ?: return
            try {
                exo.pause()
                exo.playWhenReady = false
                exo.volume = 0f
            } catch (e: Exception) {
            }
        }

        fun hardStopFullscreenPlayback() {
            val exo = fullscreenExoPlayer ?: return
            try {
                exo.pause()
                exo.playWhenReady = false
                exo.volume = 0f
                // stop() returns the player to the idle state, so it must be prepared again before
                // it can play.
                exo.stop()
            } catch (e: Exception) {
            }
        }

        fun markPendingResumeAfterPipExpandIfActivityStillAlive() {
            // Only sets the flag. The still-alive check happens in onFullscreenActivityResumed,
            // which discards the flag if the activity is finishing.
            pendingResumeFullscreenAfterPipExpand = true
        }

        private var pendingResumeFullscreenAfterPipExpand: Boolean = false

        fun onFullscreenActivityResumed(activityIsFinishing: Boolean) {
            if (activityIsFinishing) {
                pendingResumeFullscreenAfterPipExpand = false
                return
            }
            if (!pendingResumeFullscreenAfterPipExpand) {
                return
            }
            // The flag is cleared before restoring, so one expand triggers at most one restore.
            pendingResumeFullscreenAfterPipExpand = false
            restoreFullscreenPlaybackAfterPipExpandIfNeeded()
        }

        private fun restoreFullscreenPlaybackAfterPipExpandIfNeeded() {
            val key = fullscreenSessionHolderKey ?: return
            if (isCastConnected(castStateHolder.castState.value.castConnectionState)) {
                // The flag is cleared while casting even when no player is attached. A missing
                // player, in contrast, leaves it set.
                shouldResumePlaybackAfterPip = false
                return
            }
            val playerToResume = fullscreenExoPlayer ?: return
            if (!shouldResumePlaybackAfterPip) return
            val stateHolder = playerStateHolderPool.get(key)
            // The holder is marked playing before the player calls, so it reports playing even if
            // play() throws.
            stateHolder.updatePlayingStatus(isPlaying = true, isCasting = false)
            try {
                playerToResume.playWhenReady = true
                playerToResume.volume = 1f
                playerToResume.play()
            } catch (e: Exception) {
            }
            shouldResumePlaybackAfterPip = false
        }

        /**
         * When the activity is really finishing and is not handing off to the inline player,
         * cleans up the fullscreen presentation and stops playback.
         */
        fun onFullscreenActivityStop(isFinishing: Boolean, isChangingConfigurations: Boolean, intent: Intent?) {
            // A stop that is not finishing, a configuration change or a missing intent leaves all
            // state unchanged.
            if (intent == null || !isFinishing || isChangingConfigurations) {
                return
            }
            // Cancel any pending post-expand resume.
            pendingResumeFullscreenAfterPipExpand = false
            // When handOffToInlinePlayer set the flag, cleanup and the hard stop are skipped so
            // the inline side keeps the session.
            if (PlayerActivity.consumeFullscreenFinishWillHandOffToInline()) {
                return
            }
            shouldResumePlaybackAfterPip = false
            // The key is read again from the intent and replaces any key bound earlier.
            val key = PlayerActivity.holderKeyFromIntent(intent)
            fullscreenSessionHolderKey = key
            playerStateHolderPool.get(key).finishFullscreenPresentationCleanup()
            hardStopFullscreenPlayback()
        }
    }
