package com.zendevia.player.pager

import com.zendevia.player.common.PlayerSharedViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Resumes the visible player when the SDK is about to put the player into PiP. */
internal class PlayerActivityResumePlayerEventCollector(
    private val activity: PlayerActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.playerSharedViewModel?.onEvent(PlayerSharedViewModel.UiEvent.OnResumePlayerOnPiP)
        }
    }
}
