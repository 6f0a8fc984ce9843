/*
 * Reports entering PiP, with the activity's task id, each time the flow emits true. It ignores
 * false.
 */
package com.zendevia.player.pager

import kotlinx.coroutines.flow.FlowCollector

internal class PlayerActivityPipStateCollector(private val activity: PlayerActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.viewModel?.reportEnterPIPState(activity.taskId)
        }
    }
}
