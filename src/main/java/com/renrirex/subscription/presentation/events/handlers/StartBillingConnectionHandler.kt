/*
 * Opens the billing connection when a StartBillingConnection event arrives. The type check lets
 * handle accept any Event but act only on this one, returning early otherwise.
 */
package com.renrirex.subscription.presentation.events.handlers

import com.renrirex.billing.BillingService
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.subscription.presentation.events.StartBillingConnection

import javax.inject.Inject

internal class StartBillingConnectionHandler @Inject constructor(
    private val billing: BillingService,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is StartBillingConnection) return
        billing.startConnection()
    }
}
