/*
 * Turns an OnPremiumStatusSync event into a call to the user access details sync use case. The
 * call is launched in the injected scope, so handle returns at once instead of waiting for the
 * sync.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnPremiumStatusSync
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnPremiumStatusSyncHandler @Inject constructor(
    private val syncUserAccessDetails: SyncUserAccessDetailsUseCase,
    private val viewModelScope: CoroutineScope,
): EventHandler {
    override fun handle(event: Event) {
        if (event !is OnPremiumStatusSync) return
        viewModelScope.launch {
            syncUserAccessDetails()
        }
    }
}
