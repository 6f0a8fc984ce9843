/*
 * Starts a first-page load: it announces the load, shows the loading state, and then lets
 * loadFirstPage set the final state.
 */
package com.zendevia.videofeed.internal

internal class FeedLoadLambda(
    private val viewModel: VideoFeedController
) {
    suspend operator fun invoke() {
        viewModel.emitEvent(FeedLoadStarted)
        viewModel.uiState.value = LoadingState
        viewModel.loadFirstPage()
    }
}
