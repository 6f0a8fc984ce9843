/*
 * Runs the sync use case without blocking the caller. handle returns at once after launching a
 * coroutine in the injected scope, so cancelling that scope stops a sync still in progress.
 */
package com.renrirex.shows.shows.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.shows.shows.domain.usecase.SyncShowsUseCase
import com.renrirex.shows.shows.presentation.events.SyncShows

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncShowsHandler @Inject constructor(
    private val syncShows: SyncShowsUseCase,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is SyncShows -> viewModelScope.launch { syncShows() }
            else -> Unit
        }
    }
}
