/*
 * Stateless singleton event for a request to view the subscription.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

data object OnViewSubscriptionClicked : Event
