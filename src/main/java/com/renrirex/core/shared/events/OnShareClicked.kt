/*
 * Event carrying a URL to share; sensitiveContent defaults to false when omitted.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event

open class OnShareClicked(
    open val url: String,
    open val sensitiveContent: Boolean = false,
) : Event
