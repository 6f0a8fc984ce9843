/*
 * Subscription-module singleton of the shared core premium status sync event.
 */
package com.renrirex.subscription.presentation.events

data object OnPremiumStatusSync : com.renrirex.core.shared.events.OnPremiumStatusSync()
