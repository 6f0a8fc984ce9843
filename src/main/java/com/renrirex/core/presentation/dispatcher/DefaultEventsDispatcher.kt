/*
 * Looks up the handler by the event's exact runtime class, so subclasses need their own map entry;
 * unmapped events do nothing.
 */
package com.renrirex.core.presentation.dispatcher

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import javax.inject.Inject

class DefaultEventsDispatcher @Inject constructor(
    private val eventHandlerMap: Map<Class<out Event>, @JvmSuppressWildcards EventHandler>,
) : EventsDispatcher {
    override fun dispatchEvent(event: Event) {
        eventHandlerMap[event.javaClass]?.handle(event)
    }
}
