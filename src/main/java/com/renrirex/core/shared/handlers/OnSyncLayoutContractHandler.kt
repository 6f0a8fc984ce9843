/*
 * Runs the layout contract sync use case when an OnSyncLayoutContract event arrives and ignores
 * every other event.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnSyncLayoutContract
import com.renrirex.domain.usecases.SyncLayoutContractUseCase
import javax.inject.Inject

class OnSyncLayoutContractHandler @Inject constructor(
    private val syncLayoutContract: SyncLayoutContractUseCase,
): EventHandler {
    override fun handle(event: Event) {
       if (event !is OnSyncLayoutContract) return
       // Unlike the other handlers, this one launches no coroutine: the use case is called
       // directly, before handle returns.
       syncLayoutContract()
    }
}
