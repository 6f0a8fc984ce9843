/*
 * Wraps a WebViewAction so it can be dispatched as an Event.
 */
package com.galvanex.authentication.presentation.events

import com.renrirex.core.presentation.Event

data class AuthenticationEvent(val event: WebViewAction) : Event
