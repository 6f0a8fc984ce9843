/*
 * Event carrying a Boolean flag, dispatched to OnGamificationConsentToggledHandler by class key.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

data class OnGamificationConsentToggled(
    val enabled: Boolean,
) : Event
