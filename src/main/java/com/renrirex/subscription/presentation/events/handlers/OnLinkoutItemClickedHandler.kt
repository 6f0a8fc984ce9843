/*
 * Opens the URL carried by an OnLinkoutItemClicked event through OpenUrlInBrowserUseCase and
 * returns early for any other event. The call is made directly on the caller's thread.
 */
package com.renrirex.subscription.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.usecases.OpenUrlInBrowserUseCase
import com.renrirex.subscription.presentation.events.OnLinkoutItemClicked

import javax.inject.Inject

internal class OnLinkoutItemClickedHandler @Inject constructor(
    private val openUrl: OpenUrlInBrowserUseCase,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnLinkoutItemClicked) return
        openUrl.invoke(event.url)
    }
}
