/*
 * Signals that the loyalty terms of use were clicked on home; it carries no data.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.presentation.Event

data object OnHomeLoyaltyTermsOfUseClicked : Event
