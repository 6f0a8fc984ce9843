/*
 * Hands each visibility status string from the collected flow, in order, to the fragment's
 * handleVisibilityChanged.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityChangedCollector(private val fragment: ReplayFragmentV2) : FlowCollector<String> {
    override suspend fun emit(status: String) {
        fragment.handleVisibilityChanged(status)
    }
}
