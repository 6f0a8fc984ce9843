package com.zendevia.player.pager

import com.zendevia.player.pager.internal.PlayerActivityViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Hands the activity view model's actions to the activity. */
internal class PlayerActivityUiActionCollector(
    private val activity: PlayerActivity
) : FlowCollector<PlayerActivityViewModel.UiAction> {

    override suspend fun emit(value: PlayerActivityViewModel.UiAction) {
        activity.handleViewModelAction(value)
    }
}
