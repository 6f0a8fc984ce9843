/*
 * Event with no data, and its handler asks BillingService to start a connection.
 */
package com.renrirex.subscription.presentation.events

import com.renrirex.core.presentation.Event

data object StartBillingConnection : Event
