package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyRemovalCancelled
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder
import javax.inject.Inject

/**
 * Cancelling only closes the confirmation dialog. No removal starts, and other events are ignored.
 */
class OnRemovePasskeyRemovalCancelledHandler @Inject constructor(
    private val uiComponentStateHolder: ManagePasskeysUiComponentStateHolder
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnRemovePasskeyRemovalCancelled) return
        uiComponentStateHolder.dismissRemoveConfirmation()
    }
}
