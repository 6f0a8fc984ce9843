/*
 * Reacts only to OnRemovePasskeyInstructionsDismissed by asking the manage-passkeys state holder
 * to hide the removal instructions; any other event returns with no effect, and nothing is
 * launched or saved.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyInstructionsDismissed
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder
import javax.inject.Inject

class OnRemovePasskeyInstructionsDismissedHandler @Inject constructor(
    private val uiComponentStateHolder: ManagePasskeysUiComponentStateHolder
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnRemovePasskeyInstructionsDismissed) return
        uiComponentStateHolder.dismissRemovePasskeyInstructions()
    }
}
