/*
 * Describes what the manage-passkeys screen shows: loading, a failure, or a credential list merged
 * with the screen's transient busy, message and dialog fields.
 */
package com.renrirex.myaccount.presentation.state.managepasskeys

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.passkey.PasskeyCredential

sealed interface ManagePasskeysState : UiState {
    data object Loading : ManagePasskeysState
    /**
     * Also used for the reauthentication case, with an empty list and requiresReauth set.
     */
    data class Success(
        val credentials: List<PasskeyCredential>,
        val isBusy: Boolean,
        val errorMessage: String? = null,
        val requiresReauth: Boolean = false,
        val removePasskeyInstructionsManagerName: String? = null,
        val pendingRemoveCredentialId: String? = null,
    ) : ManagePasskeysState

    data object Error : ManagePasskeysState
}
