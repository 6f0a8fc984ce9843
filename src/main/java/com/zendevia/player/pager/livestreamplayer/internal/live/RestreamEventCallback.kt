/*
 * Lets a plain (Long) -> Unit callback start the suspending restream step by launching
 * ProceedRestreamEventAction for the given event id.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RestreamEventCallback(
    private val viewModel: LiveViewModel
) : Function1<Long, Unit> {

    override fun invoke(eventId: Long) {
        // invoke returns at once, and the job is cancelled together with viewModelScope.
        viewModel.viewModelScope.launch {
            ProceedRestreamEventAction(viewModel, eventId).run()
        }
    }
}
