/*
 * Links one container-by-id request attempt back into the view model's retry chain. On success the
 * response goes to the caller's callback through the main handler. On failure the view model is
 * asked for the next attempt with index plus one and the same delays array.
 */
package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerUsingIdResponse
import com.dorvolia.src.services.liveQuestions.LiveQuestionsService

/** Delivers the result on the main thread, or retries with the next delay on error. */
internal class RetryContainerUsingIdCallback(
    private val viewModel: LiveQuestionsViewModel,
    private val callback: (LiveQuestionsContainerUsingIdResponse?) -> Unit,
    private val delays: LongArray,
    private val index: Int,
) : LiveQuestionsService.ContainerUsingIdCallback {
    override fun onSuccess(response: LiveQuestionsContainerUsingIdResponse) {
        // Posting keeps the callback on the main thread, whatever thread the service answers on.
        viewModel.mainHandler.post { callback(response) }
    }

    override fun onError(error: NetworkError) {
        // The NetworkError is dropped here, so only delays and the next index reach the view
        // model.
        viewModel.retryContainerUsingId(delays, index + 1, callback)
    }
}
