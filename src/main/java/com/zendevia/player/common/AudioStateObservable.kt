/*
 * Holds one player's muted state in a state flow. Constructing it registers it with the shared
 * GlobalAudioManager, which starts a job that watches this state. Call release to unregister and
 * cancel that job.
 */
package com.zendevia.player.common

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

const val REMEMBER_USER_AUDIO_STATE_QUALIFIER = "REMEMBER_USER_AUDIO_STATE_QUALIFIER"

/**
 * DI qualifier for the muted state a player starts with.
 * */
const val MUTE_ON_LAUNCH_QUALIFIER = "MUTE_ON_LAUNCH_QUALIFIER"

class AudioStateObservable(
    muteOnLaunch: Boolean,
    private val globalAudioManager: GlobalAudioManager,
    val embedInstanceId: String
) {

    private val _isMutedFlow = MutableStateFlow(muteOnLaunch)
    val isMutedFlow: Flow<Boolean> = _isMutedFlow
    private var job: Job? = null

    init {
        // Registering can already mute a player that starts unmuted while another embed instance
        // is in PiP mode.
        job = globalAudioManager.addAudioStateObservable(this)
    }

    fun mute() {
        _isMutedFlow.value = true
    }

    fun unMute() {
        _isMutedFlow.value = false
    }

    fun toggleMute() {
        _isMutedFlow.value = !_isMutedFlow.value
    }

    val isMuted get() = _isMutedFlow.value

    fun release() {
        globalAudioManager.removeAudioStateObservable(this)
        job?.cancel()
    }
}
