/*
 * Starts initialization of the saved-items repository in a coroutine on the injected scope, so
 * handle returns at once and the work stops if that scope is cancelled.
 */
package com.renrirex.myGBN.screens.saved.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.GBNSavedRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnGBNSavedOpenedHandler @Inject constructor(
    private val repository: GBNSavedRepository,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    /**
     * No type check here: any event routed to this handler starts initialization.
     */
    override fun handle(event: Event) {
        viewModelScope.launch {
            repository.initGBNSaved()
        }
    }
}
