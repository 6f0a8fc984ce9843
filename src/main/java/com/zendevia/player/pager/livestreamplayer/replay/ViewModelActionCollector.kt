/*
 * Hands each action that the view model flow emits, in order, to the fragment's
 * handleViewModelAction, so the fragment handles every action in one place.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.player.pager.livestreamplayer.internal.replay.ReplayViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class ViewModelActionCollector(private val fragment: ReplayFragmentV2) : FlowCollector<ReplayViewModel.Action> {
    override suspend fun emit(action: ReplayViewModel.Action) {
        fragment.handleViewModelAction(action)
    }
}
