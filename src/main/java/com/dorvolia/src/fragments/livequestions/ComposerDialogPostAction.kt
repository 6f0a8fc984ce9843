package com.dorvolia.src.fragments.livequestions

import com.dorvolia.src.model.local.VFAuthPromptType

/**
 * Logs the attempted reply (when a parent is given) or post, then asks the
 * user to authenticate before posting content.
 */
internal class ComposerDialogPostAction(private val parentUUID: String?, private val fragment: VFLiveQuestionsFragment) : (() -> Unit) {
    override fun invoke() {
        // A non-null parent means the attempt is a reply; null means it is a top-level post.
        if (parentUUID != null) fragment.viewModel.logAttemptedReply() else fragment.viewModel.logAttemptedPost()
        fragment.promptAuth(VFAuthPromptType.postContent)
    }
}
