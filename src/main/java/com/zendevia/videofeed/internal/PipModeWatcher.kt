/*
 * Suspends for as long as it collects the PiP flow. Whenever this embed instance enters
 * picture-in-picture, it cancels the pending load and releases the autoplay player.
 */
package com.zendevia.videofeed.internal

internal class PipModeWatcher(
    private val controller: VideoFeedController,
) {
    suspend operator fun invoke() {
        controller.pipObservable.isInPipModeStateFlow
            .collect { isInPipMode ->
                if (isInPipMode && controller.pipObservable.embedInstanceId == controller.embedInstanceId) {
                    controller.loadJob?.cancel()
                    controller.autoplayPlayerManager.releasePlayer()
                }
            }
    }
}
