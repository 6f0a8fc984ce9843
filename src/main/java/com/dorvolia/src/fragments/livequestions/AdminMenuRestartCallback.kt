/*
 * Handles a restart result: failure shows a localized error toast and returns early; success
 * refreshes the status chip, then rebuilds the admin controls.
 */
package com.dorvolia.src.fragments.livequestions

internal class AdminMenuRestartCallback(private val fragment: VFLiveQuestionsFragment) : ((Boolean) -> Unit) {
    override fun invoke(success: Boolean) {
        if (!success) {
            fragment.showErrorToast(fragment.getString("livequestions_error_restart", "Failed to restart event"))
            return
        }
        fragment.updateStatusChip()
        fragment.rebuildAdminControls()
    }
}
