/*
 * Module-internal event carrying one AccountState.Field, routed to OnComponentChangedHandler by
 * its class.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.myaccount.presentation.state.account.AccountState

internal data class OnComponentChanged(
    val field: AccountState.Field,
) : Event
