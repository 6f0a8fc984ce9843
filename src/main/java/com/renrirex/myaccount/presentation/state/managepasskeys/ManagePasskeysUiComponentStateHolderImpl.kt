/*
 * Keeps that state in a single MutableStateFlow and applies each command as an atomic copy that
 * changes only its own fields, so instructions and a confirmation can both be set at the same
 * time.
 */
package com.renrirex.myaccount.presentation.state.managepasskeys

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ManagePasskeysUiComponentStateHolderImpl @Inject constructor() : ManagePasskeysUiComponentStateHolder {
    /**
     * Starts with all defaults: not busy, no message, nothing shown.
     */
    private val _screenState = MutableStateFlow(ManagePasskeysUiComponentState())
    override val screenState: StateFlow<ManagePasskeysUiComponentState> = _screenState.asStateFlow()

    override fun update(isSubmitting: Boolean, errorMessage: String?) {
        // Sets both fields together, so update(false) through the interface also clears any
        // message, because errorMessage defaults to null there; update(true) followed by
        // update(false, "x") leaves isBusy false and message "x".
        _screenState.update { it.copy(isBusy = isSubmitting, message = errorMessage) }
    }

    override fun showRemovePasskeyInstructions(passkeyManagerName: String) {
        _screenState.update {
            it.copy(
                removePasskeyInstructionsManagerName = passkeyManagerName,
            )
        }
    }

    override fun dismissRemovePasskeyInstructions() {
        _screenState.update {
            it.copy(
                removePasskeyInstructionsManagerName = null,
            )
        }
    }

    override fun showRemoveConfirmation(credentialId: String) {
        _screenState.update {
            it.copy(pendingRemoveCredentialId = credentialId)
        }
    }

    override fun dismissRemoveConfirmation() {
        _screenState.update {
            it.copy(pendingRemoveCredentialId = null)
        }
    }
}
