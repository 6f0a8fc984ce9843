/*
 * A click on the error button reruns the layout contract sync, calling the use case straight from
 * handle; other event types are ignored.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.usecases.SyncLayoutContractUseCase
import com.renrirex.menu.presentation.events.OnErrorButtonClicked
import javax.inject.Inject

class OnErrorButtonClickedHandler @Inject constructor(
    private val syncLayoutContract: SyncLayoutContractUseCase,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnErrorButtonClicked) return
        syncLayoutContract()
    }
}
