package com.renrirex.player.video

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.delay

internal suspend fun awaitPictureLoadTimeout(
    keepShowingLoader: Boolean,
    loadTimeoutLifecycle: Lifecycle,
    loadFailed: MutableState<Boolean>,
) {
    if (!keepShowingLoader) return
    // Accumulate only while RESUMED so background / off-screen pages do not consume the timeout.
    var elapsedMs = 0L
    // Counts 60 one-second ticks while resumed; 30 s spent in the background delays failure to
    // about 90 s.
    while (elapsedMs < 60000L) {
        delay(1000)
        if (loadTimeoutLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            elapsedMs += 1000
        }
    }
    loadFailed.value = true
}
