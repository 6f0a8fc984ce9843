package com.renrirex.myaccount.presentation.state.managepasskeys

/**
 * Transient UI state for the manage-passkeys screen.
 *
 * [isBusy] — whether an operation is in progress.
 * [message] — inline message shown on the screen.
 * [removePasskeyInstructionsManagerName] — when non-null, the remove-passkey instructions are shown
 *   for that passkey manager.
 * [pendingRemoveCredentialId] — when non-null, a remove-passkey confirmation dialog is shown.
 */
data class ManagePasskeysUiComponentState(
    val isBusy: Boolean = false,
    val message: String? = null,
    val removePasskeyInstructionsManagerName: String? = null,
    val pendingRemoveCredentialId: String? = null,
)
