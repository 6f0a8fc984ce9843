package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the flow with the block while the owner's lifecycle is at least in the given state.
internal suspend fun <T> launchCollectBlock(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    block: suspend (T) -> Unit
) {
    // Collection is cancelled when the owner drops below minActiveState and restarts from the
    // start on return; the call suspends until the owner is destroyed.
    owner.lifecycle.repeatOnLifecycle(minActiveState) {
        flow.collect { block(it) }
    }
}
