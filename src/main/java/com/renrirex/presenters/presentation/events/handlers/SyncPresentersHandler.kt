/*
 * Starts a presenters sync for each SyncPresenters event by launching the use case in the injected
 * scope, so handle returns at once without waiting for it.
 */
package com.renrirex.presenters.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.presenters.domain.usecase.SyncPresentersUseCase
import com.renrirex.presenters.presentation.events.SyncPresenters

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncPresentersHandler @Inject constructor(
    private val syncPresenters: SyncPresentersUseCase,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is SyncPresenters) return
        // The coroutine belongs to viewModelScope, so cancelling that scope also cancels a sync
        // that is still running.
        viewModelScope.launch { syncPresenters.invoke() }
    }
}
