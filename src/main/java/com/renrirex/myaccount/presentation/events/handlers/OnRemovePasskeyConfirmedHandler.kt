/*
 * Closes the removal confirmation dialog right away and then removes the passkey named by the
 * event's credential ID in a coroutine on the view model scope, ignoring every other event type.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyConfirmed
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnRemovePasskeyConfirmedHandler @Inject constructor(
    private val uiComponentStateHolder: ManagePasskeysUiComponentStateHolder,
    private val passkeyRemovalExecutor: PasskeyRemovalExecutor,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnRemovePasskeyConfirmed) return
        // Dismissing before the launch means the dialog closes even if the removal suspends for a
        // long time or fails.
        uiComponentStateHolder.dismissRemoveConfirmation()
        viewModelScope.launch {
            passkeyRemovalExecutor.execute(event.credentialId)
        }
    }
}
