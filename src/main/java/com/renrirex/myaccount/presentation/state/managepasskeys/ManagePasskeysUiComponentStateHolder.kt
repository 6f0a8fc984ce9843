/*
 * Defines the UI-only state of the manage-passkeys screen: one observable snapshot, plus commands
 * that set or clear its busy, message, instructions and confirmation fields.
 */
package com.renrirex.myaccount.presentation.state.managepasskeys

import kotlinx.coroutines.flow.StateFlow

interface ManagePasskeysUiComponentStateHolder {
    val screenState: StateFlow<ManagePasskeysUiComponentState>
    fun update(isSubmitting: Boolean, errorMessage: String? = null)
    fun showRemovePasskeyInstructions(passkeyManagerName: String)
    fun dismissRemovePasskeyInstructions()
    fun showRemoveConfirmation(credentialId: String)
    fun dismissRemoveConfirmation()
}
