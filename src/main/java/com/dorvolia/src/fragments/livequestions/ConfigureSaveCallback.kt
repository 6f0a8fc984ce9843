/*
 * Reports a failed configure request with a localized error toast; a successful one changes
 * nothing on screen.
 */
package com.dorvolia.src.fragments.livequestions

internal class ConfigureSaveCallback(private val fragment: VFLiveQuestionsFragment) : ((Boolean) -> Unit) {
    override fun invoke(success: Boolean) {
        if (!success) fragment.showErrorToast(fragment.getString("livequestions_error_configure", "Failed to update event"))
    }
}
