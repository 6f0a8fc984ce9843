/*
 * Starts the billing purchase flow for the clicked plan and ignores any other event. The event's
 * Activity and planId go straight to BillingService, called directly with no coroutine, on the
 * caller's thread.
 */
package com.renrirex.subscription.presentation.events.handlers

import com.renrirex.billing.BillingService
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.subscription.presentation.events.OnBuySubscriptionClicked

import javax.inject.Inject

internal class OnBuySubscriptionClickedHandler @Inject constructor(
    private val billing: BillingService,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnBuySubscriptionClicked) return
        billing.launchBillingFlow(activity = event.activity, planId = event.planId)
    }
}
