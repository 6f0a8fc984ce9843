/*
 * Handles an end-event result: failure shows an error toast and returns; success refreshes the
 * status chip, then the composer visibility, then the admin controls.
 */
package com.dorvolia.src.fragments.livequestions

internal class EndConfirmCallback(private val fragment: VFLiveQuestionsFragment) : ((Boolean) -> Unit) {
    override fun invoke(success: Boolean) {
        if (!success) {
            fragment.showErrorToast(fragment.getString("livequestions_error_end", "Failed to end event"))
            return
        }
        fragment.updateStatusChip()
        fragment.updateComposerVisibility()
        fragment.rebuildAdminControls()
    }
}
