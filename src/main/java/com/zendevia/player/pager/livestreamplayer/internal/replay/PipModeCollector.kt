package com.zendevia.player.pager.livestreamplayer.internal.replay

import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows picture-in-picture for the replay: active watch is not tracked while in PiP, so leaving
 * it while the replay is the visible page tracks it again.
 */
internal class PipModeCollector(private val viewModel: ReplayViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.wasInPip = true
        } else if (viewModel.wasInPip) {
            viewModel.wasInPip = false
            if (viewModel.isVisible) viewModel.trackActiveWatch()
        }
    }
}
