package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyClicked
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Dispatcher for "Remove passkey". The first time, the removal confirmation is shown and that
 * fact is recorded (cleared again if the user cancels); afterwards the removal executor is
 * invoked directly.
 */
class OnRemovePasskeyClickedHandler @Inject constructor(
    private val authDataStore: AuthDataStore,
    private val uiComponentStateHolder: ManagePasskeysUiComponentStateHolder,
    private val passkeyRemovalExecutor: PasskeyRemovalExecutor,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnRemovePasskeyClicked) return
        viewModelScope.launch {
            // The removal confirmation is only shown once.
            val hasShownConfirmation = authDataStore.hasShownRemovePasskeyConfirmation.firstOrNull() == true
            if (hasShownConfirmation) {
                // Later clicks remove straight away, with no confirmation for this credential.
                passkeyRemovalExecutor.execute(event.credentialId)
            } else {
                // The flag is saved before the dialog is shown; cancelling the dialog clears it,
                // so the next click asks again.
                authDataStore.setHasShownRemovePasskeyConfirmation(true)
                uiComponentStateHolder.showRemoveConfirmation(event.credentialId)
            }
        }
    }
}
