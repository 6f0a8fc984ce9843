/*
 * Holds one restream event id. Run suspends while the view model's restreamEventRepository
 * proceeds to that event.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

internal class ProceedRestreamEventAction(
    private val viewModel: LiveViewModel,
    private val eventId: Long
) {
    suspend fun run() {
        viewModel.restreamEventRepository.proceedTo(eventId)
    }
}
