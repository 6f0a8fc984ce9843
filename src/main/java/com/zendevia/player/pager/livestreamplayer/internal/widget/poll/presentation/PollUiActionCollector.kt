/*
 * Schedules a collapse of the poll view when a poll UI action arrives, and ignores every action
 * other than InputTimeout.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.player.common.widget.poll.presentation.PollUiAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// On input timeout, restarts the job that collapses the poll after the show timeout.
internal class PollUiActionCollector(
    private val pollView: PollViewV2,
    private val lifecycleOwner: LifecycleOwner
) : FlowCollector<PollUiAction> {
    override suspend fun emit(value: PollUiAction) {
        if (value == PollUiAction.InputTimeout) {
            // Cancelling first leaves only one pending collapse, so each new timeout pushes the
            // deadline back instead of stacking collapse requests.
            pollView.hideModelJob?.cancel()
            pollView.hideModelJob = lifecycleOwner.lifecycleScope.launch {
                delay(pollView.moduleShowTimeOut)
                pollView.requestCollapse()
            }
        }
    }
}
