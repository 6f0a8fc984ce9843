/*
 * Starts a sync of the schedule teasers when the live screen asks for it. The use case is invoked
 * inside a coroutine launched on the injected scope, so handle does not wait for the sync and the
 * work stops if that scope is cancelled.
 */
package com.renrirex.watch.presentation.screens.live.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.usecases.SyncScheduleTeasersUseCase
import com.renrirex.watch.presentation.screens.live.events.OnSyncScheduleTeasers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSyncScheduleTeasersHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val syncScheduleTeasers: SyncScheduleTeasersUseCase
) : EventHandler {

    override fun handle(event: Event) {
        // Events of any other type return here untouched.
        if (event !is OnSyncScheduleTeasers) return
        viewModelScope.launch {
            syncScheduleTeasers()
        }
    }

}
