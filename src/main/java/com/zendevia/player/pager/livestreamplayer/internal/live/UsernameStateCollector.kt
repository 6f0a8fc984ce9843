/*
 * Reconnects the view model's web socket when a username state says isCustomize. Any other state
 * is ignored.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameState
import kotlinx.coroutines.flow.FlowCollector

internal class UsernameStateCollector(
    private val viewModel: LiveViewModel
) : FlowCollector<UsernameState> {

    override suspend fun emit(value: UsernameState) {
        if (value.isCustomize()) {
            // The old connection is closed before connectWebSocket opens a new one.
            viewModel.livestreamWebSocketController.disconnect()
            viewModel.connectWebSocket()
        }
    }
}
