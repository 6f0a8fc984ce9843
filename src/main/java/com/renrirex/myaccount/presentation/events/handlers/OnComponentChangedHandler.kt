/*
 * Applies one edited account form field to the current screen state by copying that state with
 * only the matching field replaced, then pushing the copy back to the holder.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.myaccount.presentation.events.OnComponentChanged
import com.renrirex.myaccount.presentation.state.account.AccountState
import com.renrirex.myaccount.presentation.state.account.AccountUiComponentStateHolder
import javax.inject.Inject

class OnComponentChangedHandler @Inject constructor(
    private val uiComponentStateHolder: AccountUiComponentStateHolder
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnComponentChanged) return

        // Edits that arrive before any screen state exists are dropped, not queued.
        val currentState = uiComponentStateHolder.screenState.value ?: return
        // The when is an expression, so it must cover every Field type; each edit replaces only
        // its own slot and keeps the other two.
        val updated = when (val field = event.field) {
            is AccountState.Field.Email -> currentState.copy(email = field)
            is AccountState.Field.FirstName -> currentState.copy(firstName = field)
            is AccountState.Field.LastName -> currentState.copy(lastName = field)
        }
        uiComponentStateHolder.update(updated)
    }
}
