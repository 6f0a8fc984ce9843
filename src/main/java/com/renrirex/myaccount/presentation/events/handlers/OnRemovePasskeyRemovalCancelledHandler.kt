package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyRemovalCancelled
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cancelling closes the confirmation dialog and clears the flag that it has been shown, so the
 * next removal asks again. No removal starts, and other events are ignored.
 */
class OnRemovePasskeyRemovalCancelledHandler @Inject constructor(
    private val uiComponentStateHolder: ManagePasskeysUiComponentStateHolder,
    private val authDataStore: AuthDataStore,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnRemovePasskeyRemovalCancelled) return
        uiComponentStateHolder.dismissRemoveConfirmation()
        viewModelScope.launch { authDataStore.setHasShownRemovePasskeyConfirmation(false) }
    }
}
