package com.zendevia.player.common.widget.mute

import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.player.controller.PlayerMuteController

/**
 * Applies every mute state of [audioStateObservable] to the player and to the toggle's icon, the
 * current one first, for as long as the caller's coroutine lives.
 */
internal suspend fun muteToggleInit(
    audioStateObservable: AudioStateObservable,
    muteController: PlayerMuteController,
    onMuteChanged: (Boolean) -> Unit,
) {
    audioStateObservable.isMutedFlow.collect { isMuted ->
        if (isMuted) muteController.mute() else muteController.unmute()
        onMuteChanged(isMuted)
    }
}
