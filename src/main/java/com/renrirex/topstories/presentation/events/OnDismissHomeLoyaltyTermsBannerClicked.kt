/*
 * Dismiss click on the home loyalty terms banner, as a singleton event without payload.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.presentation.Event

data object OnDismissHomeLoyaltyTermsBannerClicked : Event
