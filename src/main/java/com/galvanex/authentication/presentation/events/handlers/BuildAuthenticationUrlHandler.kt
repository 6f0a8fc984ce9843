/*
 * Handles BuildAuthenticationUrl events by passing their entry point to the URL-building use case.
 */
package com.galvanex.authentication.presentation.events.handlers

import com.galvanex.authentication.domain.usecase.BuildAuthenticationUrlUseCase
import com.galvanex.authentication.presentation.events.BuildAuthenticationUrl
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler

import javax.inject.Inject

class BuildAuthenticationUrlHandler @Inject constructor(
    private val buildAuthenticationUrl: BuildAuthenticationUrlUseCase,
) : EventHandler {
    override fun handle(event: Event) {
        // Handle accepts any Event, so events of other types return here without effect.
        if (event !is BuildAuthenticationUrl) return

        buildAuthenticationUrl(event.entryPoint)
    }
}
