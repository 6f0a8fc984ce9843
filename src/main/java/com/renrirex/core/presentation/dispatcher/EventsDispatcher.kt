/*
 * Contract for delivering a presentation event to its handler.
 */
package com.renrirex.core.presentation.dispatcher

import com.renrirex.core.presentation.Event

public interface EventsDispatcher {
    public fun dispatchEvent(event: Event)
}
