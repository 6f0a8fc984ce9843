/*
 * Signals that the user's loyalty points entry was clicked; it carries no data.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.presentation.Event

data object OnMyLoyaltyPointsClicked : Event
