/*
 * On a sync-contract event, runs the layout contract sync use case directly inside handle. Unlike
 * the handlers here that take a scope, it launches no coroutine. Events of any other type are
 * ignored.
 */
package com.renrirex.watch.presentation.screens.live.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.usecases.SyncLayoutContractUseCase
import com.renrirex.watch.presentation.screens.live.events.OnSyncLiveWatchContract
import javax.inject.Inject

class OnSyncLiveWatchContractHandler @Inject constructor(
    private val syncLayoutContract: SyncLayoutContractUseCase
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnSyncLiveWatchContract) return
        syncLayoutContract()
    }

}
