/*
 * Runs the schedule teaser sync use case whenever the sync event is handled. The work is launched
 * in the injected coroutine scope.
 */
package com.renrirex.listen.presentation.screens.live.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.usecases.SyncScheduleTeasersUseCase
import com.renrirex.listen.presentation.screens.live.events.OnSyncScheduleTeasers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSyncScheduleTeasersHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val syncScheduleTeasers: SyncScheduleTeasersUseCase,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnSyncScheduleTeasers) return
        viewModelScope.launch {
            // The sync runs inside the launched coroutine, so handle returns before it finishes
            // and the work is cancelled along with viewModelScope.
            syncScheduleTeasers()
        }
    }
}
