/*
 * Event object with no data that requests a move to the plans screen.
 */
package com.renrirex.subscription.presentation.events

import com.renrirex.core.presentation.Event

data object NavigateToPlansScreen : Event
