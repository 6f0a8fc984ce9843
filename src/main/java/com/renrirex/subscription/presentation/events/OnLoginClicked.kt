/*
 * Event with no data, and its handler opens authentication with the login-button entry point.
 */
package com.renrirex.subscription.presentation.events

import com.renrirex.core.presentation.Event

data object OnLoginClicked : Event
