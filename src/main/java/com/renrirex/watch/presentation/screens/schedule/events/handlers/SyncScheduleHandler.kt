/*
 * Starts a schedule sync when a SyncSchedule event arrives and ignores every other event; the use
 * case runs as a coroutine in the injected view-model scope.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.watch.presentation.screens.schedule.domain.usecase.SyncScheduleUseCase
import com.renrirex.watch.presentation.screens.schedule.events.SyncSchedule
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncScheduleHandler @Inject constructor(
    private val syncSchedule: SyncScheduleUseCase,
    private val viewModelScope: CoroutineScope,
) : EventHandler {

    override fun handle(event: Event) {
        when (event) {
            is SyncSchedule -> {
                // launch returns at once, so handle does not wait for the sync to finish, and each
                // SyncSchedule event starts its own separate sync.
                viewModelScope.launch {
                    syncSchedule()
                }
            }

            else -> {
                // no-op
            }
        }
    }
}
