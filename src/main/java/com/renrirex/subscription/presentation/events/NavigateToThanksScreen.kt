/*
 * Event with no data, and its handler records a loyalty subscribe event rather than navigating.
 */
package com.renrirex.subscription.presentation.events

import com.renrirex.core.presentation.Event

data object NavigateToThanksScreen : Event
