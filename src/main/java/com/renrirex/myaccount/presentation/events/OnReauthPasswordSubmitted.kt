/*
 * Module-internal event carrying a password string to OnReauthPasswordSubmittedHandler via the
 * map.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

internal data class OnReauthPasswordSubmitted(
    val password: String,
) : Event
