/*
 * Event with no payload; it is open like the other events in this package.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event

open class OnSyncLayoutContract() : Event
