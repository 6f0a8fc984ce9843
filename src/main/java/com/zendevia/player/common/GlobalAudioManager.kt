/*
 * Coordinates mute state and system audio focus across all registered player audio states. Each
 * registration starts a main-thread coroutine that combines the PiP flag with that player's mute
 * flow. It mutes players of other embed instances during PiP, unmutes them afterwards unless
 * userMuteState is set, and requests focus when a player is unmuted outside PiP. Losing audio
 * focus mutes every registered player and abandons focus.
 */
package com.zendevia.player.common

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.zendevia.di.functions.lazyInject
import com.zendevia.player.common.pip.PipObservable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.launch

/**
 * Shared controller for all [AudioStateObservable]s.
 *
 * It handles:
 * - The user's mute state.
 * - System-level audio focus (requesting, abandoning).
 * - Muting players while another embed instance is in PictureInPicture (PiP) mode.
 */
class GlobalAudioManager(
    context: Context,
    muteOnLaunch: Boolean
) {

    private val audioManagerScope = CoroutineScope(Dispatchers.Main)
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Within this class it is set only on focus loss. The PiP-end branch reads it to decide
     * whether to unmute.
     */
    var userMuteState: Boolean = muteOnLaunch

    private val audioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS -> {
                    // Audio focus was taken by someone else: mute every player and release the focus.
                    userMuteState = true
                    audioStateObservables.forEach { it.mute() }
                    abandonAudioRequest()
                }
            }
        }
    /**
     * The same request object is reused, so abandonAudioRequest releases exactly the focus that
     * requestAudioFocus asked for.
     */
    private val focusRequest: AudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()
        )
        .setAcceptsDelayedFocusGain(true)
        .setOnAudioFocusChangeListener(audioFocusChangeListener).build()


    /**
     * Filled by addAudioStateObservable and emptied by removeAudioStateObservable. The focus-loss
     * listener walks it to mute every player.
     */
    internal val audioStateObservables = mutableSetOf<AudioStateObservable>()
    private val pipObservable: PipObservable by lazyInject()

    internal fun requestAudioFocus() {
        audioManager.requestAudioFocus(focusRequest)
    }

    internal fun abandonAudioRequest() {
        audioManager.abandonAudioFocusRequest(focusRequest)
    }

    // An unmuted player must be muted while another embed instance is in PiP mode.
    private fun shouldToggleMute(audioState: AudioStateObservable, pipState: PipObservable): Boolean {
        return !audioState.isMuted &&
            pipState.isInPipModeStateFlow.value &&
            !pipState.isInPipMode(audioState.embedInstanceId)
    }

    fun addAudioStateObservable(audioStateObservable: AudioStateObservable): Job {
        audioStateObservables.add(audioStateObservable)
        // Applies the PiP rule at once, before the collector starts. For example, a player that is
        // unmuted while PiP is on and whose instance is not in PiP gets toggled to muted.
        if (shouldToggleMute(audioStateObservable, pipObservable)) {
            audioStateObservable.toggleMute()
        }

        return audioManagerScope.launch {
            combine(
                pipObservable.isInPipModeStateFlow,
                audioStateObservable.isMutedFlow,
            ) { isInPipMode, isMuted ->
                if (!isMuted && isInPipMode) {
                    if (!pipObservable.isInPipMode(audioStateObservable.embedInstanceId)) {
                        audioStateObservable.mute()
                        abandonAudioRequest()
                    }
                } else if (isMuted && !isInPipMode) {
                    // When PiP ends, a muted player is unmuted unless the user muted it.
                    if (!userMuteState) {
                        audioStateObservable.unMute()
                    }
                } else if(!isMuted && !isInPipMode) {
                    requestAudioFocus()
                }
            }
                .dropWhile {
                    return@dropWhile pipObservable.isInPipModeStateFlow.value && !pipObservable.isInPipMode(
                        embedInstanceId = audioStateObservable.embedInstanceId
                    )
                }
                .collect()
        }
    }

    fun removeAudioStateObservable(audioStateObservable: AudioStateObservable) {
        // This does not cancel the collector job; the caller does that.
        audioStateObservables.remove(audioStateObservable)
    }
}
