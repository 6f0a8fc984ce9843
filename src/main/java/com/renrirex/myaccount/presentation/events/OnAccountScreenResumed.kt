/*
 * Payload-free singleton event; its class is the key that selects OnAccountScreenResumedHandler.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event

data object OnAccountScreenResumed : Event
