/*
 * Passes a reload request from the live screen to the shared UI state holder, which carries out
 * the reload. The call is made directly, with no coroutine.
 */
package com.renrirex.watch.presentation.screens.live.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.watch.presentation.screens.live.events.OnReloadLiveStream
import com.renrirex.watch.presentation.screens.live.state.ui.LiveUiComponentsStateHolder
import javax.inject.Inject

class OnReloadLiveStreamHandler @Inject constructor(private val uiComponentsStateHolder: LiveUiComponentsStateHolder) : EventHandler {

    override fun handle(event: Event) {
        // Events of any other type return here untouched.
        if (event !is OnReloadLiveStream) return
        uiComponentsStateHolder.requestStreamReload()
    }
}
