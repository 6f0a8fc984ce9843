/*
 * Event with three required strings; unlike its siblings its properties are not open, and
 * sensitiveContent defaults to false.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event

open class OnTrackLoyaltyEvent(
    val action: String,
    val entity: String,
    val entityId: String,
    val sensitiveContent: Boolean = false,
) : Event
