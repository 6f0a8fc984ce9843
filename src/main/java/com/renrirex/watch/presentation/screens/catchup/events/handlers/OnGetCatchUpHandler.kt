/*
 * Starts a catch-up fetch when OnGetCatchUp arrives, running it in a coroutine on the injected
 * scope without waiting for it.
 */
package com.renrirex.watch.presentation.screens.catchup.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.CatchUpRepository
import com.renrirex.watch.presentation.screens.catchup.events.OnGetCatchUp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnGetCatchUpHandler @Inject constructor(
    private val repository: CatchUpRepository,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event type returns without effect.
        if (event !is OnGetCatchUp) return

        viewModelScope.launch {
            // The result is unused; handle has already returned, so errors go to the scope, not
            // the caller.
            repository.getCatchUp()
        }
    }
}
