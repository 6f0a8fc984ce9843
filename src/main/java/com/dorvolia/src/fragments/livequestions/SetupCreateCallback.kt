/*
 * Handles the result of creating an event: a null response shows a localized error toast and
 * stops; any non-null response makes the view model load, using the fragment's limit and reply
 * limit.
 */
package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.model.network.livequestions.LiveQuestionsContainerUsingIdResponse

internal class SetupCreateCallback(private val fragment: VFLiveQuestionsFragment) : ((LiveQuestionsContainerUsingIdResponse?) -> Unit) {
    override fun invoke(resp: LiveQuestionsContainerUsingIdResponse?) {
        if (resp == null) {
            fragment.showErrorToast(fragment.getString("livequestions_error_create", "Failed to create event"))
            return
        }
        fragment.viewModel.load(fragment.limit, fragment.replyLimit)
    }
}
